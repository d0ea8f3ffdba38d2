/*
 * Lists the files found in FileStorage's directory and opens the one the user taps. The list is
 * read once when the view is built, so a file saved while this screen is open shows up only when
 * the screen is created again.
 */
package com.solreto.dzsj_nsr.android.activity.taxmsg;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.solreto.dzsj_nsr.android.MyApplication;
import com.solreto.dzsj_nsr.android.R;
import com.solreto.dzsj_nsr.android.activity.BaseActivity;
import com.solreto.dzsj_nsr.android.adapter.FileAdapter;
import com.solreto.dzsj_nsr.android.model.FileData;
import com.solreto.dzsj_nsr.android.utils.FileStorage;

import java.io.File;
import java.util.List;

public class DownLoadpdfActivity extends BaseActivity implements AdapterView.OnItemClickListener{
    private ListView fileListView;
    private FileAdapter fileAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tax_downloaded);
        initView();
    }

    @Override
    protected final void initView() {
        super.initView();
        setTitle("已下载证明");

        fileListView = (ListView) findViewById(R.id.listview);
        fileAdapter = new FileAdapter(context);
        fileListView.setAdapter(fileAdapter);

        // Read once at creation time; the adapter gets the whole list in one call.
        List<FileData> list = FileStorage.listFiles(FileStorage.getInstance().getDirectory().getAbsolutePath());
        fileAdapter.setData(list);
        fileListView.setOnItemClickListener(this);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps that isFastClick flags are ignored. Otherwise the path stored in the adapter item
        // at that position is opened.
        if (!MyApplication.isFastClick()){
            FileStorage.openFile(context, new File(((FileData)fileAdapter.getItem(position)).path));
        }
    }
}
