/*
 * Inflates listitem_file for each row and shows only the FileData name field; items of any other
 * type fail the cast in bindView.
 */
package com.solreto.dzsj_nsr.android.adapter;

import android.content.Context;
import android.widget.TextView;

import com.solreto.dzsj_nsr.android.R;
import com.solreto.dzsj_nsr.android.model.FileData;

public class FileAdapter extends BaseItemAdapter {
    public FileAdapter(Context context) {
        super(context, R.layout.listitem_file);
    }

    @Override
    protected final void bindView(ViewHolder holder, Object item) {
        FileData fileData = (FileData) item;
        TextView tv_fileName = (TextView) holder.findViewById(R.id.tv_fileName);
        tv_fileName.setText(fileData.name);
    }
}
