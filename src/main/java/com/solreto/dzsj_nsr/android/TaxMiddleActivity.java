/*
 * Shows a pageable, pull-to-refresh list of tax records for the query category chosen by the
 * launching intent, and opens a detail screen for a tapped row. onCreate binds views, reads intent
 * extras and calls onLoad, which picks the server interface key and title and then calls initLoad
 * to send the request. The successful response goes through handlerRespSuccess to fillData, where
 * getFunctions parses the JSON array, appends display rows to list and each row's raw JSON to
 * allStr, and the adapter is rebuilt over the whole list. Pulling from the top clears both lists
 * and reloads page 1, while pulling from the bottom requests the next page and appends to them.
 * The radio group switches land and house queries between three sub-categories, and each switch
 * reloads from page 1.
 */
package com.solreto.dzsj_nsr.android;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.solreto.dzsj_nsr.android.adapter.ListTaxInfoAdapter;
import com.solreto.dzsj_nsr.model.BaseRespData;
import com.solreto.dzsj_nsr.model.Function;
import com.solreto.dzsj_nsr.model.Result;
import com.solreto.dzsj_nsr.ui.utils.BaseActivity;
import com.solreto.dzsj_nsr.ui.utils.SkinSettingManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Acts as its own listener for refresh, scroll, item-click and radio-group events, so all of them
 * share the paging and category fields below.
 */
public class TaxMiddleActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView>,
        AbsListView.OnScrollListener, AdapterView.OnItemClickListener, RadioGroup.OnCheckedChangeListener {
    /**
     * Server interface key sent as "interfaceKey". It is set by onLoad or onCheckedChanged before
     * initLoad reads it.
     */
    String HttpAddr;
    /**
     * Display rows from every page loaded since the last reset. The adapter is rebuilt over this
     * whole list on every response.
     */
    List<Function> list = new ArrayList<Function>();
    /**
     * One-based page number sent to the server. It is reset to 1 on pull-from-start and on a radio
     * change, and incremented on pull-from-end.
     */
    int pageIndex = 1;
    int pageSize = 10;
    /**
     * Number of records in the most recent response, set at the end of getFunctions and read by
     * fillData to decide on the "all loaded" toast.
     */
    int currentLength = 0;
    /**
     * Adapter position to restore after a next-page load, recorded when scrolling stops.
     */
    int lastVisible = 0;
    int lastVisibleTop = 0;
    private PullToRefreshListView listView;
    private SkinSettingManager mSettingManager;
    private ListTaxInfoAdapter adapter;
    private Button rbtn1;
    private Button rbtn2;
    private Button rbtn3;

    private Result carResult;
    /**
     * 0 for a fresh load and 1 for a next-page load. onLoad stores it so fillData can tell the two
     * cases apart when the response arrives.
     */
    private int type;
    private RadioGroup group;
    /**
     * Land or house sub-category index (0, 1 or 2), kept in step with the checked radio button. It
     * indexes the key arrays in onLoad and is passed on to the detail screen.
     */
    int typeCode = 0;
    /**
     * Raw JSON text of each record, in the same order as list, so an adapter row maps to the
     * detail data sent on click.
     */
    private List<String> allStr;
    /**
     * Value chosen per category in getFunctions and passed to the adapter. It stays 0 for a
     * category that getFunctions does not handle.
     */
    int iCount;
    /**
     * Query category from the intent's "intent" extra. It defaults to NATURAL_BASE_INFO and drives
     * the switches in onLoad and getFunctions.
     */
    int intExtra;
    private String strNSR;
    private String strNSRSBH;
    private String strIsEffect;
    private String strTaxOrgan;
    private String strDeclareTyoe;
    private String strTaxStart;
    private String strTaxEnd;
    private String strDeclareStart;
    private String strRegisterType;
    private String strSocialSecurityNumber;
    private String strDeclareDate;
    private String strLevyItem;
    private String strEffectStart;
    private String strEffectEnd;
    private String etDeclareEnd;

    public static final int COUNT_1 = 0x4000;

    public static final int COUNT_2 = 0x4001;

    public static final int COUNT_3 = 0x4002;

    public static final int COUNT_6 = 0x4003;

    /**
     * Request code passed to get(). handlerRespSuccess only parses responses that carry it.
     */
    public static final int reqcode_query_data = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_tax_info);
        titleInitWithBack();
        initView();
        initData();
        onLoad(0);
    }

    public void initView() {
        allStr = new ArrayList<String>();
        // The fallback NATURAL_BASE_INFO leads onLoad to set only a title, with no request sent.
        intExtra = getIntent().getIntExtra("intent", TaxActivity.NATURAL_BASE_INFO);
        group = (RadioGroup) findViewById(R.id.rbtn_group);
        listView = (PullToRefreshListView) findViewById(R.id.list);
        rbtn1 = (Button) findViewById(R.id.rbtn1);
        rbtn2 = (Button) findViewById(R.id.rbtn2);
        rbtn3 = (Button) findViewById(R.id.rbtn3);
        // Shown by the list whenever the adapter holds no rows.
        View view = getLayoutInflater().inflate(R.layout.no_data, null);
        listView.setEmptyView(view);
    }

    /**
     * Reads the search-form extras. Of these, only strTaxStart and strTaxEnd are put into the
     * request condition in initLoad.
     */
    public void initData() {
        strNSR = getIntent().getStringExtra("etNSR");
        strNSRSBH = getIntent().getStringExtra("etNSRSBH");
        strIsEffect = getIntent().getStringExtra("etIsEffect");
        strTaxOrgan = getIntent().getStringExtra("etTaxOrgan");
        strDeclareTyoe = getIntent().getStringExtra("etDeclareTyoe");
        strTaxStart = getIntent().getStringExtra("etTaxStart");
        strTaxEnd = getIntent().getStringExtra("etTaxEnd");
        strDeclareStart = getIntent().getStringExtra("etDeclareStart");
        strRegisterType = getIntent().getStringExtra("etRegisterType");
        strSocialSecurityNumber = getIntent().getStringExtra("etSocialSecurityNumber");
        strDeclareDate = getIntent().getStringExtra("etDeclareDate");
        strLevyItem = getIntent().getStringExtra("etLevyItem");
        strEffectStart = getIntent().getStringExtra("etEffectStart");
        strEffectEnd = getIntent().getStringExtra("etEffectEnd");
        // Labels the three sub-category buttons in the same order as typeCode 0, 1 and 2.
        rbtn1.setText(R.string.self_used);
        rbtn2.setText(R.string.lessee);
        rbtn3.setText(R.string.rent);
        // Hidden by default. onLoad shows it only for the land and house categories.
        group.setVisibility(View.GONE);
        tvTitle.setText(getResources().getString(R.string.tax_info));
        // BOTH enables pulling from the start (refresh) and from the end (next page). onRefresh
        // tells the two apart by the current mode.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        // Passing (false, true) targets only the bottom loading layout, so these labels apply to
        // the load-more gesture.
        listView.getLoadingLayoutProxy(false, true).setPullLabel(
                getString(R.string.pull_to_load));
        listView.getLoadingLayoutProxy(false, true).setRefreshingLabel(
                getString(R.string.loading));
        listView.getLoadingLayoutProxy(false, true).setReleaseLabel(
                getString(R.string.release_to_load));
        listView.setOnRefreshListener(this);
        listView.setOnScrollListener(this);
        listView.setOnItemClickListener(this);
        group.setOnCheckedChangeListener(this);
        mSettingManager = new SkinSettingManager(this);
        mSettingManager.initSkins();
    }

    //判断传值进行向服务器发送请求
    public void initLoad() {
        // Builds the query condition as a JSON string. Paging values are sent as strings, for
        // example pageIndex 2 and pageSize 10 become "2" and "10".
        RequestParams params = new RequestParams();
        JSONObject object = new JSONObject();
        object.put("djxh", application.getLoginUser().djxh);
        object.put("yhid", application.getLoginUser().yhid);
        object.put("pageIndex", String.valueOf(pageIndex));
        object.put("pageSize", String.valueOf(pageSize));
        // Fixed total and doTotal flags are sent with every page request.
        object.put("total", "999");
        object.put("doTotal", "true");
        // The tax-period range comes from the etTaxStart and etTaxEnd extras and may be null if
        // the caller did not set them.
        object.put("skssqq", strTaxStart);
        object.put("skssqz", strTaxEnd);
        // The interface key selects the server-side query, so HttpAddr must already be set for the
        // current category.
        params.put("interfaceKey", HttpAddr);
        params.put("condition", JSON.toJSONString(object));
        get("interface/nsr/query", params, BaseRespData.class, reqcode_query_data, true, "正在加载");
    }

    @Override
    protected void handlerRespSuccess(int reqcode, BaseRespData data) {
        super.handlerRespSuccess(reqcode, data);
        if (reqcode == reqcode_query_data) {
            // WriteMapNullValue keeps null fields in the JSON text, and getFunctions then rewrites
            // those nulls as empty strings so the per-field lookups do not fail on missing keys.
            String json = JSON.toJSONString(data.result, SerializerFeature.WriteMapNullValue);
            fillData(json);
        }
    }

    @Override
    protected void handlerRespFailed(int reqcode, BaseRespData data) {
        super.handlerRespFailed(reqcode, data);
        // Ends the refresh spinner on failure as well. Otherwise the list would stay in its
        // refreshing state.
        listView.onRefreshComplete();
    }

    /**
     * Rebuilds the adapter over the accumulated list, restores the scroll position after a
     * next-page load, and reports when no more data remains.
     */
    public void fillData(String json) {

        try {
            // If parsing throws, the exception is only printed, and the previous adapter (null
            // before the first success) is set again below.
            adapter = new ListTaxInfoAdapter(mContext, getFunctions(json), iCount, true, "middle");
        } catch (Exception e) {
            e.printStackTrace();
        }
        listView.setAdapter(adapter);
        // After an appended page the new adapter starts at the top, so the last visible position
        // is restored.
        if (type == 1) {
            listView.getRefreshableView().setSelection(lastVisible);
        }
        // On a fresh load, a partial first page means everything has been loaded. For example, 7
        // records with pageSize 10 shows the toast, while 10 or 0 records do not.
        if (type == 0 && currentLength < pageSize && currentLength != 0) {
            Toast.makeText(this, "已加载出全部数据", Toast.LENGTH_SHORT).show();
        }
        // On a next-page load, an empty page means no more records exist.
        if (type == 1 && currentLength == 0) {
            Toast.makeText(this, "已加载出全部数据", Toast.LENGTH_SHORT).show();
        }
        listView.getRefreshableView().setDividerHeight(20);
        // Must run on success too, or the pull indicator would keep spinning.
        listView.onRefreshComplete();
    }


    /**
     * Sets the interface key and title for the current category and sends the request. type is
     * stored first so fillData can read it when the response comes back.
     */
    private void onLoad(int type) {
        this.type = type;
        switch (intExtra) {
            // Sets only the title and sends no request, so the list stays empty for this category.
            case TaxActivity.NATURAL_BASE_INFO://自然人基本信息

                tvTitle.setText(R.string.natural_base_info);
                break;
            case TaxActivity.CAR:
                HttpAddr = "CLXXCX";
                initLoad();
                tvTitle.setText(R.string.car);
                break;
            case TaxActivity.BOAT:
                HttpAddr = "CBXXCX";
                initLoad();
                tvTitle.setText(R.string.boat);
                break;
            case TaxActivity.LAND_SELF_USE:
                // The key is picked by typeCode. For example, typeCode 2 selects "TDCHUZUXXCX",
                // the same key rbtn3 sets in onCheckedChanged.
                HttpAddr = new String[]{"TDZYXXCX", "TDCHENGZUXXCX", "TDCHUZUXXCX"}[typeCode];
                initLoad();
                tvTitle.setText(R.string.land_self_use);
                group.setVisibility(View.VISIBLE);

                break;
            case TaxActivity.HOUSE_SELF_USE:
                // Same selection for houses. typeCode 1 gives "FWCHENGZUXXCX".
                HttpAddr = new String[]{"FWZYXXCX", "FWCHENGZUXXCX", "FWCHUZUXXCX"}[typeCode];
                initLoad();
                tvTitle.setText(R.string.house_self_use);
                group.setVisibility(View.VISIBLE);

                break;
            case TaxActivity.PERSONAL_DECLARE:
                HttpAddr = "GRSDSSBXXCX";
                initLoad();
                tvTitle.setText(R.string.personal_declare);
                break;
            case TaxActivity.PERSONAL_12_DECLARE:
                HttpAddr = "GRSDSSEWYZXSBXXCX";
                initLoad();
                tvTitle.setText(R.string.personal_12_declare);
                break;
            case TaxActivity.PERSONAL_DECLARE_CHARGE:
                HttpAddr = "GRSDSKJSBXXCX";
                initLoad();
                tvTitle.setText(R.string.personal_declare_charge);
                break;
            case TaxActivity.PERSONAL_HOUSE_DECLARE:
                HttpAddr = "GRZFFCSZBXXCX";
                initLoad();

                tvTitle.setText(R.string.personal_house_declare);
                break;
            case TaxActivity.DW_TAX_TYPE_CONFIRM:
                HttpAddr = "SFZRDXX";
                initLoad();


                tvTitle.setText(R.string.dw_tax_type_confirm);
                break;
            case TaxActivity.INVESTOR:
                HttpAddr = "TZFXX";
                initLoad();

                tvTitle.setText(R.string.investor);
                break;
            case TaxActivity.DEPOSIT:
                HttpAddr = "CKZHXX";
                initLoad();

                tvTitle.setText(R.string.deposit);
                break;
            case TaxActivity.DW_REGISTER_CHANGE:
                HttpAddr = "BGDJXX";
                initLoad();

                tvTitle.setText(R.string.dw_register_change);

                break;
            case TaxActivity.PROJECT_DEVELOPMENT:
                HttpAddr = "KFXMDJXX";
                initLoad();
                tvTitle.setText(R.string.project_development);
                break;
            case TaxActivity.INSTALLATION:
                HttpAddr = "JAXMDJXX";
                initLoad();
                tvTitle.setText(R.string.installation);
                break;
            case TaxActivity.SOCIAL_SECUTITY_ARREARAGE:
                HttpAddr = "SBFQSXX";
                initLoad();
                tvTitle.setText(R.string.social_secutity_arrearage);
                break;
            case TaxActivity.DECLARE_CONDITION_QUERY:
                HttpAddr = "SBXXCX";
                initLoad();
                tvTitle.setText(R.string.declare_condition_query);
                break;

        }
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pulling from the top restarts at page 1 and discards earlier rows, so list and allStr
        // only hold the fresh response.
        if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
            if (list.size() >= 1) {
                list.clear();
            }
            if (allStr.size() >= 1) {
                allStr.clear();
            }
            pageIndex = 1;
            onLoad(0);
        } else {
            // Pulling from the bottom asks for the following page. Its rows are appended to list
            // and allStr by getFunctions.
            pageIndex++;
            onLoad(1);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            // The refreshable list has its loading header at adapter position 0, so one is
            // subtracted. For example, a last visible position of 11 is stored as 10.
            lastVisible = view.getLastVisiblePosition() - 1;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
    }

    /**
     * Opens TaxInfoActivity with the category, sub-category and raw JSON of the tapped record.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Log.i("wb", "点击了>>>>>>>>>>>>>>>>>>>>" + position);
        Intent intent = new Intent();
        intent.putExtra("id", id);
        intent.putExtra("intent", intExtra);
        intent.setClass(this, TaxInfoActivity.class);
        // Positions are shifted by the header at position 0, so position 1 reads allStr index 0.
        intent.putExtra("intentData", allStr.get(position - 1).toString());
        intent.putExtra("typeCode", typeCode);
        startActivity(intent);
    }

    /**
     * Switching sub-category drops the loaded rows and restarts paging, then requests page 1 for
     * the new key. Houses use the FW keys and every other category uses the TD keys.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (list.size() >= 1) {
            list.clear();
        }
        // allStr is cleared together with list so click positions keep matching the raw JSON.
        allStr.clear();
        pageIndex = 1;
        if (checkedId == R.id.rbtn1) {//自用
            typeCode = 0;
            if (intExtra == TaxActivity.HOUSE_SELF_USE) {
                HttpAddr = "FWZYXXCX";
                initLoad();
            } else {
                HttpAddr = "TDZYXXCX";
                initLoad();
            }
        } else if (checkedId == R.id.rbtn2) {//呈租
            typeCode = 1;
            if (intExtra == TaxActivity.HOUSE_SELF_USE) {
                HttpAddr = "FWCHENGZUXXCX";
                initLoad();
            } else {
                HttpAddr = "TDCHENGZUXXCX";
                initLoad();
            }
        } else if (checkedId == R.id.rbtn3) {//出租
            typeCode = 2;
            if (intExtra == TaxActivity.HOUSE_SELF_USE) {
                HttpAddr = "FWCHUZUXXCX";
                initLoad();
            } else {
                HttpAddr = "TDCHUZUXXCX";
                initLoad();
            }
        }

    }

    /**
     * Parses the serialized result array, appends one display row and one raw JSON string per
     * record, and sets iCount for the adapter. It returns the shared list, so rows from earlier
     * pages stay in front of the new ones.
     */
    private List<Function> getFunctions(String jsonarray) throws Exception {
        Function ff;
        // Turns every JSON null into an empty string, so a missing value prints as blank instead
        // of the word null.
        jsonarray = jsonarray.replace("null", "\"\"");
        // Throws if the text is not a JSON array. fillData catches that and keeps the old adapter.
        JSONArray jArray = new JSONArray(jsonarray);

        // Categories that have no case here add no rows, but currentLength is still updated below.
        switch (intExtra) {
            case TaxActivity.CAR:
                iCount = COUNT_2;
                if (jsonarray != null) {
                    for (int i = 0; i < jArray.length(); i++) {
                        org.json.JSONObject jOb = jArray.getJSONObject(i);
                        // The raw record is added in the same step as its row, which keeps allStr
                        // and list index-aligned.
                        allStr.add(jOb.toString());
                        // Each Function gets the index within the current page, followed by the
                        // labels and values shown for the record.
                        ff = new Function(i, "车辆识别代码", jOb.getString("clsbdh"),
                                "车辆厂牌        " + jOb.getString("clcp"),
                                "购置日期        " + jOb.getString("gzrq"));
                        list.add(ff);
                    }
                }
                break;
            case TaxActivity.BOAT:
                iCount = COUNT_2;
                if (jsonarray != null) {
                    for (int i = 0; i < jArray.length(); i++) {
                        org.json.JSONObject jOb = jArray.getJSONObject(i);
                        allStr.add(jOb.toString());
                        ff = new Function(i, "船舶牌照号码", jOb.getString("cbpzhm"), "船舶名称    "
                                + jOb.getString("cbmc"), "年应缴税额    "
                                + jOb.getString("nynse") + "元");
                        list.add(ff);
                    }
                } else {
                    toast("数据不存在");
                }
                break;
            case TaxActivity.LAND_SELF_USE:
                iCount = COUNT_2;
                if (jsonarray != null) {
                    for (int i = 0; i < jArray.length(); i++) {
                        org.json.JSONObject jOb = jArray.getJSONObject(i);
                        allStr.add(jOb.toString());
                        ff = new Function(i, "土地坐落地", jOb.getString("zytdzldz"),
                                "土地面积    " + jOb.getString("tdmj"), "年应纳税额    "
                                + jOb.getString("nynse") + "元");
                        list.add(ff);
                    }
                }
                break;
            case TaxActivity.HOUSE_SELF_USE:
                iCount = COUNT_2;
                if (jsonarray != null) {
                    for (int i = 0; i < jArray.length(); i++) {
                        org.json.JSONObject jOb = jArray.getJSONObject(i);
                        allStr.add(jOb.toString());
                        ff = new Function(i, "房屋坐落地", jOb.getString("zyfwzldz"),
                                "房产原值    " + jOb.getString("fcyz") + "元", "年应纳税额    "
                                + jOb.getString("nynse") + "元");
                        list.add(ff);
                    }
                }
                break;
            case TaxActivity.PERSONAL_DECLARE:
                iCount = COUNT_3;
                if (jsonarray != null) {
                    for (int i = 0; i < jArray.length(); i++) {
                        org.json.JSONObject jOb = jArray.getJSONObject(i);
                        allStr.add(jOb.toString());
                        // The tax-period start and end are joined with "至". For example,
                        // "2020-01-01" and "2020-12-31" display as "2020-01-01至2020-12-31".
                        ff = new Function(i, "征收品目", jOb.getString("zspmDm"), "所属期起止",
                                jOb.getString("skssqQ") + "至" + jOb.getString("skssqZ"),
                                "收入额        " + jOb.getString("sre") + "元", "应纳税额        "
                                + jOb.getString("ynse") + "元");
                        list.add(ff);
                    }
                }
                break;
            case TaxActivity.PERSONAL_12_DECLARE:
                iCount = COUNT_3;
                if (jsonarray != null) {
                    for (int i = 0; i < jArray.length(); i++) {
                        org.json.JSONObject jOb = jArray.getJSONObject(i);
                        allStr.add(jOb.toString());
                        ff = new Function(i, "征收品目", jOb.getString("zspmDm"), "所属期起止",
                                jOb.getString("skssqQ") + "至" + jOb.getString("skssqZ"),
                                "收入额        " + jOb.getString("sre") + "元", "应纳税额        "
                                + jOb.getString("ynse") + "元");
                        list.add(ff);
                    }
                }
                break;
            case TaxActivity.PERSONAL_DECLARE_CHARGE:
                iCount = COUNT_3;
                if (jsonarray != null) {
                    for (int i = 0; i < jArray.length(); i++) {
                        org.json.JSONObject jOb = jArray.getJSONObject(i);
                        allStr.add(jOb.toString());
                        ff = new Function(i, "征收品目", jOb.getString("zspmDm"), "所属期起止",
                                jOb.getString("skssqQ") + "至" + jOb.getString("skssqZ"),
                                "收入额        " + jOb.getString("sre") + "元", "应纳税额        "
                                + jOb.getString("ynse") + "元");
                        list.add(ff);
                    }
                }
                break;
            case TaxActivity.PERSONAL_HOUSE_DECLARE:
                iCount = COUNT_2;
                if (jsonarray != null) {
                    for (int i = 0; i < jArray.length(); i++) {
                        org.json.JSONObject jOb = jArray.getJSONObject(i);
                        allStr.add(jOb.toString());
                        // This category shows just two label and value pairs, which matches
                        // COUNT_2 set above.
                        ff = new Function(i, "申报日期", jOb.getString("sbrq1"), "应补(退)税额",
                                jOb.getString("ybtse") + "元");
                        list.add(ff);
                    }
                }
                break;
            case TaxActivity.DW_TAX_TYPE_CONFIRM:
                iCount = COUNT_3;
                if (jsonarray != null) {
                    for (int i = 0; i < jArray.length(); i++) {
                        org.json.JSONObject jOb = jArray.getJSONObject(i);
                        allStr.add(jOb.toString());
                        ff = new Function(i, "征收项目", jOb.getString("zsxmDm"), "征收品目",
                                jOb.getString("zspmDm"), "所属期起止",
                                jOb.getString("rdyxqq") + "至" + jOb.getString("rdyxqz"));
                        list.add(ff);
                    }
                }
                break;
            case TaxActivity.INVESTOR:
                iCount = COUNT_3;
                if (jsonarray != null) {
                    for (int i = 0; i < jArray.length(); i++) {
                        org.json.JSONObject jOb = jArray.getJSONObject(i);
                        allStr.add(jOb.toString());
                        ff = new Function(i, "投资方（合伙人）", jOb.getString("tzfhhhrmc"),
                                "投资方经济性质", jOb.getString("tzfjjxzDm"), "投资比例\t\t"
                                + jOb.getString("tzbl"), "投资额\t\t"
                                + jOb.getString("tze") + "元");
                        list.add(ff);
                    }
                }
                break;
            case TaxActivity.DEPOSIT:
                iCount = COUNT_3;
                if (jsonarray != null) {
                    for (int i = 0; i < jArray.length(); i++) {
                        org.json.JSONObject jOb = jArray.getJSONObject(i);
                        allStr.add(jOb.toString());
                        ff = new Function(i, "银行账号", jOb.getString("yhzh"), "银行行别",
                                jOb.getString("yhhbDm"), "所属期起止",
                                jOb.getString("yxqq") + "至" + jOb.getString("yxqz"));
                        list.add(ff);
                    }
                }
                break;
            case TaxActivity.DW_REGISTER_CHANGE:
                iCount = COUNT_3;
                if (jsonarray != null) {
                    for (int i = 0; i < jArray.length(); i++) {
                        org.json.JSONObject jOb = jArray.getJSONObject(i);
                        allStr.add(jOb.toString());
                        ff = new Function(i, "纳税人识别号", jOb.getString("nsrsbh"), "纳税人名称",
                                jOb.getString("nsrmc"), "录入日期", jOb.getString("lrrq"));
                        list.add(ff);
                    }
                }
                break;
            case TaxActivity.PROJECT_DEVELOPMENT:
                iCount = COUNT_3;
                if (jsonarray != null) {
                    for (int i = 0; i < jArray.length(); i++) {
                        org.json.JSONObject jOb = jArray.getJSONObject(i);
                        allStr.add(jOb.toString());

                        ff = new Function(i, "不动产项目名称", jOb.getString("bdcxmmc"), "主管税务局代码",
                                jOb.getString("zgswjDm"), "主管税务所", jOb.getString("zgswskfjDm"));
                        list.add(ff);
                    }
                }
                break;
            case TaxActivity.INSTALLATION:
                iCount = COUNT_2;
                if (jsonarray != null) {
                    for (int i = 0; i < jArray.length(); i++) {
                        org.json.JSONObject jOb = jArray.getJSONObject(i);
                        allStr.add(jOb.toString());
                        ff = new Function(i, "工程项目名称", jOb.getString("gcxmmc"), "工程项目地址",
                                jOb.getString("gcxmdz"));
                        list.add(ff);
                    }
                }
                break;
            case TaxActivity.SOCIAL_SECUTITY_ARREARAGE:
                iCount = COUNT_1;
                if (jsonarray != null) {
                    for (int i = 0; i < jArray.length(); i++) {
                        org.json.JSONObject jOb = jArray.getJSONObject(i);
                        allStr.add(jOb.toString());
                        // A two-string row, matching COUNT_1 for this category.
                        ff = new Function(i, "纳税人识别号", jOb.getString("skssqq") + "至"
                                + jOb.getString("skssqz"));
                        list.add(ff);
                    }
                }
                break;
            case TaxActivity.DECLARE_CONDITION_QUERY:
                iCount = COUNT_3;
                if (jsonarray != null) {
                    for (int i = 0; i < jArray.length(); i++) {
                        org.json.JSONObject jOb = jArray.getJSONObject(i);
                        allStr.add(jOb.toString());
                        ff = new Function(i, "申报表种类", jOb.getString("yzpzzlDm"), "征收项目",
                                jOb.getString("zsxmmc"), "原申报日期", jOb.getString("ysbrq"));
                        list.add(ff);
                    }
                }
                break;
        }

        // Records this page's size for fillData. For example, a 3-record next page does not
        // trigger the toast, while a 0-record one does.
        currentLength = 0;
        currentLength = jArray.length();
        return list;
    }

}
