package com.solreto.dzsj_nsr.android;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.solreto.dzsj_nsr.android.adapter.GridHomeRecommendedAdapter;
import com.solreto.dzsj_nsr.model.Function;
import com.solreto.dzsj_nsr.ui.utils.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows five inquiry entries in a grid. Each opens MoreOperateActivity with its own url passed
 * under the "url" extra key.
 */
public class TaxInquiryActivity extends BaseActivity implements View.OnClickListener {

    GridView gridview_recommended;
    GridHomeRecommendedAdapter adapter_recommended;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the activity_home layout, so that layout must contain a GridView with id
        // gridview_recommended.
        setContentView(R.layout.activity_home);
        gridview_recommended = (GridView) findViewById(R.id.gridview_recommended);
        adapter_recommended = new GridHomeRecommendedAdapter(this,getFunctions(),GridHomeRecommendedAdapter.TAX_INQUITY_ACTIVITY);
        gridview_recommended.setAdapter(adapter_recommended);

        gridview_recommended.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Cases are keyed by grid position, so they must follow the order of getFunctions.
                // For example, position 3 is the fourth entry, "欠税企业查询". A position outside 0 to 4
                // matches no case and does nothing.
                switch (position) {
                    case 0:
                        Intent intent1 = new Intent(TaxInquiryActivity.this, MoreOperateActivity.class);
                        String url1 = "http://203.0.113.10:89/11410485/loader.html#index";
                        intent1.putExtra("url",url1);
                        TaxInquiryActivity.this.startActivity(intent1);
                        break;
                    case 1:
                        Intent intent2 = new Intent(TaxInquiryActivity.this, MoreOperateActivity.class);
                        String url2 = "http://www.taxportal.example/fwh/cqsw/fwh/nsfw.do?sscx_wlfpkjcx";
                        intent2.putExtra("url",url2);
                        TaxInquiryActivity.this.startActivity(intent2);
                        break;
                    case 2:
                        Intent intent3 = new Intent(TaxInquiryActivity.this, MoreOperateActivity.class);
                        String url3 = "http://203.0.113.20:7001/TaxRecordBox/page/loader.html";
                        intent3.putExtra("url",url3);
                        TaxInquiryActivity.this.startActivity(intent3);
                        break;
                    case 3:
                        Intent intent4 = new Intent(TaxInquiryActivity.this, MoreOperateActivity.class);
                        String url4 = "http://www.taxportal.example/fwh/cqsw/fwh/nsfw.do?sscx_qsqycx";
                        intent4.putExtra("url",url4);
                        TaxInquiryActivity.this.startActivity(intent4);
                        break;
                    case 4:
                        Intent intent5 = new Intent(TaxInquiryActivity.this, MoreOperateActivity.class);
                        String url5 = "http://www.taxportal.example/fwh/cqsw/fwh/nsfw.do?sscx_ybnsrzgcx";
                        intent5.putExtra("url",url5);
                        TaxInquiryActivity.this.startActivity(intent5);
                        break;
                }

            }
        });
    }

    /**
     * Ids run 1 to 5, one above each entry's grid position. The click handler switches on
     * position, not id, so reordering these adds changes which url each tile opens.
     */
    private List<Function> getFunctions() {

        List<Function> list = new ArrayList<>();
        Function f1 = new Function(1, "信用等级企业查询", R.drawable.tax_inquiry_1_selector);
        Function f2 = new Function(2, "发票开具查询查询", R.drawable.tax_inquiry_2_selector);
        Function f3 = new Function(3, "纳税人档案查询", R.drawable.tax_inquiry_3_selector);
        Function f4 = new Function(4, "欠税企业查询", R.drawable.tax_inquiry_4_selector);
        Function f5 = new Function(5, "纳税人资格查询", R.drawable.tax_inquiry_5_selector);

        list.add(f1);
        list.add(f2);
        list.add(f3);
        list.add(f4);
        list.add(f5);

        return list;
    }

    /**
     * Grid taps are handled by the anonymous listener set in onCreate, not by this method.
     */
    @Override
    public void onClick(View v) {

    }
}
