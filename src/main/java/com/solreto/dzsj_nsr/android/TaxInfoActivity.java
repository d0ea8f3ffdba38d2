/*
 * Shows one tax record as a list of labelled rows, with the record kind taken from the "intent"
 * extra. For three kinds, initData sets httpUrl and calls initLoad, and the server reply reaches
 * handlerRespSuccess, which passes the first result element to getFunctions. Every other kind is
 * built at once in initData from the JSON text the caller put in the "intentData" extra.
 * getFunctions turns that JSON into an ordered List<Function> for ListTaxInfoAdapter. It reads the
 * shared fields intExtra, typeCode, intentData and httpUrl, so initView must fill them before
 * initData runs.
 */
package com.solreto.dzsj_nsr.android;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioGroup;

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
import com.solreto.dzsj_nsr.ui.utils.HelperTools;
import com.solreto.dzsj_nsr.ui.utils.SkinSettingManager;
import com.solreto.dzsj_nsr.utils.LogUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Uses members it does not declare itself (application, tvTitle, TAG, mContext, get,
 * titleInitWithBack and the handlerRespSuccess hook), so it depends on BaseActivity for the login
 * user, the title view and the request plumbing. It implements View.OnClickListener because
 * initData registers the activity as the listener of the three buttons.
 */
public class TaxInfoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Copied from the login user in initView. strNsrsbh and strNsrmc later fill the first two rows
     * of the CAR, LAND_SELF_USE and HOUSE_SELF_USE records, and a null strNsrsbh makes those two
     * rows show "1" instead.
     */
    private String strDjxh;
    private String strNsrsbh;
    private String strNsrmc;
    private String strYhid;
    /**
     * Record kind from the "intent" extra, 0 when absent. It picks the title in initData, decides
     * between a server load and local parsing, and selects the branch in getFunctions, so all
     * three switches must agree on the TaxActivity constants.
     */
    int intExtra;
    /**
     * JSON text of a single record supplied by the caller, with every "null" already replaced in
     * initView. Every kind except the three server-loaded ones builds its rows by parsing this
     * string, so those screens show nothing unless the caller supplied it.
     */
    private String intentData;
    /**
     * The radio group and its three buttons stay hidden for every kind; only their texts and click
     * listeners are set.
     */
    private RadioGroup group;
    /**
     * Pull gestures are disabled in initView, so this widget is used as a plain list whose adapter
     * is replaced whenever new rows are built.
     */
    private PullToRefreshListView listView;
    private ListTaxInfoAdapter adapter;
    private SkinSettingManager mSettingManager;
    private Result userResult;
    private Button rbtn1;
    private Button rbtn2;
    private Button rbtn3;
    /**
     * From the "typeCode" extra, 0 when absent. Only the LAND_SELF_USE and HOUSE_SELF_USE branches
     * of getFunctions read it: 0, 1 and 2 select one of three label sets for the same JSON keys.
     */
    private int typeCode;
    /**
     * Request code passed to get in initLoad; handlerRespSuccess ignores replies whose code
     * differs from 100.
     */
    public static final int reqcode_init_data = 100;
    /**
     * Set only for NATURAL_BASE_INFO, CLOSE_OPEN_BUSINESS and FINANCIAL_REGULATION and null for
     * every other kind. It is sent as the interfaceKey of the query, and getFunctions also
     * compares it with "TFYXX" and "CWZDBAXX" to decide whether its argument must be parsed.
     */
    String httpUrl;

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Only delegates to the superclass; nothing here depends on the start event.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order below matters: the window feature, then the layout, then the back title, then
        // initView, which finds the views and reads the extras, and only then initData, which
        // reads intExtra and uses the views and buttons found by initView.
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView adds content, so
        // this call cannot move below the next line.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_tax_info);
        titleInitWithBack();
        initView();
        initData();
    }

    /**
     * Reads the login user and the three extras into fields, finds the list and buttons, and sets
     * a default title. It must run before initData and before any reply reaches
     * handlerRespSuccess, because both use the fields and views set here.
     */
    public void initView() {
        // application.getLoginUser() is called once per field; each call's result is read directly
        // without a null check, so a login user must already exist when this screen opens.
        strDjxh = application.getLoginUser().djxh;
        strNsrsbh = application.getLoginUser().nsrsbh;
        strNsrmc = application.getLoginUser().nsrmc;
        strYhid = application.getLoginUser().yhid;
        // Both int extras default to 0 when the caller omits them, which for typeCode selects the
        // first label set in the land and house branches.
        intExtra = getIntent().getIntExtra("intent", 0);
        typeCode=getIntent().getIntExtra("typeCode", 0);
        intentData = getIntent().getStringExtra("intentData");
        Log.i("wb","传过来的字符串"+intentData);
        // Without this null check, replace would throw NullPointerException when the caller passes
        // no "intentData"; a null value is left as it is.
        if((intentData!=null)){
            // Turns JSON nulls into empty strings before getFunctions parses the text, for example
            // {"bz":null} becomes {"bz":""}, so the row shows an empty value. The match is plain
            // text, so the four letters null inside any quoted value are replaced as well.
            intentData=intentData.replace("null","\"\"");
            Log.i("wb","替换掉的字符串"+intentData);
        }
        group = (RadioGroup) findViewById(R.id.rbtn_group);
        listView = (PullToRefreshListView) findViewById(R.id.list);
        // DISABLED turns off both pull directions, so the list never asks for a refresh and shows
        // only the rows of one record.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        // Inflated with no parent and handed to the list, which shows it when it has no rows, for
        // example when a JSONException in getFunctions leaves the row list empty.
        View emptyView = getLayoutInflater().inflate(R.layout.no_data, null);
        listView.setEmptyView(emptyView);
        rbtn1 = (Button) findViewById(R.id.rbtn1);
        rbtn2 = (Button) findViewById(R.id.rbtn2);
        rbtn3 = (Button) findViewById(R.id.rbtn3);
        // The button texts are set even though the group is hidden on the next lines, so showing
        // the group later would already show the labels.
        rbtn1.setText(R.string.self_used);
        rbtn2.setText(R.string.lessee);
        rbtn3.setText(R.string.rent);
        group.setVisibility(View.GONE);

        // Default title; initData overwrites it for every kind in its switch, so it remains only
        // for an intExtra that matches no case.
        tvTitle.setText(this.getResources().getString(R.string.tax_info));
    }

    /**
     * Sets the title for intExtra, starts the server load for the three remote kinds, and builds
     * the rows from intentData for the rest, then wires the buttons and applies the skin.
     */
    public void initData() {
        // Logs the record kind so an unexpected extra can be traced to the default branch.
        LogUtils.LOGE(TAG, "intExtra:" + intExtra);
        switch (intExtra) {
            case TaxActivity.NATURAL_BASE_INFO://纳税人基本信息
                // The title depends on getUserXL() equalling the literal text, while getFunctions
                // picks its row set from the login user's yhxl field, so the title and the rows
                // are chosen by two different checks.
                if ("自然人".equals(getUserXL())) {
                    tvTitle.setText(R.string.natural_base_info);
                } else {
                    tvTitle.setText(R.string.dw_base_info);
                }
                // Debug trace before the network load starts.
                HelperTools.MyLog("load");
                // httpUrl must be set before initLoad because initLoad reads the field to fill
                // interfaceKey; setting it afterwards would send the previous value or null.
                httpUrl="NSRXXORZRRXX";
                initLoad();
                break;
            // This kind only sets its title here; its rows come from intentData through
            // getFunctions after the switch.
            case TaxActivity.CAR://车辆
                tvTitle.setText(R.string.car);
                break;
            case TaxActivity.BOAT://船舶
                tvTitle.setText(R.string.boat);
                break;
            // Land and house records are the only kinds that read typeCode when building rows.
            case TaxActivity.LAND_SELF_USE://土地
                tvTitle.setText(R.string.land_self_use);
                // The group is already hidden by initView, so it stays hidden for land records as
                // well.
                group.setVisibility(View.GONE);
                break;
            case TaxActivity.HOUSE_SELF_USE://房屋
                tvTitle.setText(R.string.house_self_use);
                group.setVisibility(View.GONE);
                break;
            // Like most kinds below, this case only changes the title; the rows are built from the
            // caller's JSON after the switch.
            case TaxActivity.DW_TAX_TYPE_CONFIRM://单位纳税人定性
                tvTitle.setText(R.string.dw_tax_type_confirm);
                break;
            case TaxActivity.INVESTOR:
                tvTitle.setText(R.string.investor);
                break;
            case TaxActivity.DEPOSIT:
                tvTitle.setText(R.string.deposit);
                break;
            case TaxActivity.DW_REGISTER_CHANGE:
                tvTitle.setText(R.string.dw_register_change);
                break;
            // Second server-loaded kind: the same pattern as above, with interfaceKey "TFYXX".
            case TaxActivity.CLOSE_OPEN_BUSINESS:
                tvTitle.setText(R.string.close_open_business);
                httpUrl="TFYXX";
                initLoad();
                break;
            case TaxActivity.PROJECT_DEVELOPMENT:
                tvTitle.setText(R.string.project_development);
                break;
            case TaxActivity.INSTALLATION:
                tvTitle.setText(R.string.installation);
                break;
            // Third server-loaded kind, with interfaceKey "CWZDBAXX"; getFunctions recognises it
            // by this httpUrl value.
            case TaxActivity.FINANCIAL_REGULATION:
                tvTitle.setText(R.string.financial_regulation);
                httpUrl="CWZDBAXX";
                initLoad();
                break;
            case TaxActivity.SOCIAL_SECUTITY_ARREARAGE:
                tvTitle.setText(R.string.social_secutity_arrearage);
                break;
            case TaxActivity.PERSONAL_DECLARE:
                tvTitle.setText(R.string.personal_declare);
                break;
            case TaxActivity.PERSONAL_12_DECLARE:
                tvTitle.setText(R.string.personal_12_declare);
                break;
            // Title only; the rows come from intentData like the other local kinds.
            case TaxActivity.DECLARE_CONDITION_QUERY://申报情况查询
                tvTitle.setText(R.string.declare_condition_query);
                break;
            case TaxActivity.PERSONAL_DECLARE_CHARGE:
                tvTitle.setText(R.string.personal_declare_charge);
                break;
            case TaxActivity.PERSONAL_HOUSE_DECLARE:
                tvTitle.setText(R.string.personal_house_declare);
                break;
            // An intExtra matching no case keeps the default title and reaches getFunctions'
            // default branch, which yields an empty list, so the empty view is shown.
            default:
                break;
        }
        // The three remote kinds skip building an adapter here because their data has not arrived
        // yet; handlerRespSuccess sets the adapter when the reply comes. Building it here would
        // parse an empty string and print a JSONException.
        if (intExtra == TaxActivity.NATURAL_BASE_INFO
                || intExtra == TaxActivity.CLOSE_OPEN_BUSINESS
                || intExtra == TaxActivity.FINANCIAL_REGULATION) {
            // these pages load their data from the server in initLoad()
            LogUtils.LOGE(TAG,
                    "--->>" + (intExtra != TaxActivity.FINANCIAL_REGULATION));
            LogUtils.LOGE(TAG,
                    "--->>" + (intExtra != TaxActivity.CLOSE_OPEN_BUSINESS));
            LogUtils.LOGE(TAG, "--------》》");
        } else {
            // For local kinds httpUrl is null and intExtra is not NATURAL_BASE_INFO, so
            // getFunctions ignores the empty argument and parses intentData instead. The rows are
            // ready before the screen is shown, with no request.
            adapter = new ListTaxInfoAdapter(this, getFunctions(""), 0, false, "info");
            listView.setAdapter(adapter);
        }
        // The activity is the listener for all three buttons, and its onClick switch decides what
        // a tap does.
        rbtn1.setOnClickListener(this);
        rbtn2.setOnClickListener(this);
        rbtn3.setOnClickListener(this);
        // The skin manager is created and applied after the list and title are set up; it runs for
        // every kind, remote or local.
        mSettingManager = new SkinSettingManager(this);
        mSettingManager.initSkins();
    }

    /**
     * Builds the query for the record kind named by httpUrl and sends it. The reply is matched by
     * request code 100 in handlerRespSuccess.
     */
    public void initLoad() {
        RequestParams requestParams = new RequestParams();
        // A fastjson JSONObject is used for the request, while getFunctions parses replies with
        // org.json's JSONObject; the two classes share a name, which is why getFunctions writes
        // the package name out in full.
        JSONObject jsonObject=new JSONObject();
        // Identifies the user by the login user's djxh and yhid, read fresh here rather than from
        // the copied fields.
        jsonObject.put("djxh",application.getLoginUser().djxh);
        jsonObject.put("yhid",application.getLoginUser().yhid);
        // Paging values are sent as strings: first page, ten records per page, "999" as total and
        // "false" for doTotal. handlerRespSuccess uses only the first record returned.
        jsonObject.put("pageIndex","1");
        jsonObject.put("pageSize","10");
        jsonObject.put("total","999");
        jsonObject.put("doTotal","false");
        // The two period bounds are sent empty, so the query is not limited to a period.
        jsonObject.put("skssqq","");
        jsonObject.put("skssqz","");
        requestParams.put("interfaceKey", httpUrl);
        // The whole condition travels as one JSON string parameter, for example
        // condition={"djxh":...,"pageIndex":"1","pageSize":"10",...}, next to interfaceKey. The
        // get call then passes the path, these params, BaseRespData as the reply type, request
        // code 100, a flag and a progress message to the superclass.
        requestParams.put("condition", JSON.toJSONString(jsonObject));
        get("interface/nsr/query", requestParams, BaseRespData.class,
                reqcode_init_data, true, "正在获取");
    }

    /**
     * Handles a successful reply: it lets the superclass run first, then for the init request
     * turns the result into a JSON array, takes its first element and rebuilds the list from it.
     */
    @Override
    protected void handlerRespSuccess(int reqCode, BaseRespData baseRespData) {
        // The superclass handling runs before the list is rebuilt, for every request code.
        super.handlerRespSuccess(reqCode, baseRespData);
        // Only the reply to initLoad is handled here; any other request code passes through with
        // only the superclass handling.
        if (reqCode == reqcode_init_data) {
            // WriteMapNullValue keeps keys whose value is null in the text. Without it those keys
            // would vanish, the matching getString in getFunctions would throw JSONException, and
            // the whole record would show no rows.
            String jsonString = JSON.toJSONString(baseRespData.result,SerializerFeature.WriteMapNullValue);
            // The result is reparsed generically so that each element can be serialized again on
            // its own without knowing its type.
            List<Object> list = JSON.parseArray(jsonString.toString(), Object.class);
            LogUtils.LOGE(TAG, "size:" + list.size());

            // With an empty result no adapter is set; remote kinds have none from initData, so the
            // list keeps showing the empty view.
            if (list.size() != 0) {
                // Only the first record is used. Serializing it again with null values kept gives,
                // for example, {"nsrsbh":"X","fyrq":null}, which getFunctions turns into
                // {"nsrsbh":"X","fyrq":""} so that fyrq shows as an empty row.
                String object = JSON.toJSONString(list.get(0),SerializerFeature.WriteMapNullValue);
                LogUtils.LOGE(TAG, object);
                // A new adapter replaces any earlier one each time a reply arrives, so a repeated
                // load shows only the latest record.
                adapter = new ListTaxInfoAdapter(mContext, getFunctions
                        (object), 0, false, "info");
                listView.setAdapter(adapter);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Turns one record into display rows, choosing the branch by intExtra. Remote kinds read the
     * parsed argument; local kinds parse intentData. Each branch adds its rows in a fixed order; a
     * missing key ends the branch with only a printed stack trace. The result is never null, and
     * it is empty for unknown kinds.
     */
    private List<Function> getFunctions(String result) {
        HelperTools.MyLog("getFunctions()");
        HelperTools.MyLog("intExtra"+intExtra);
        org.json.JSONObject jsonObject = null;
        try {
            // The argument is parsed only for NATURAL_BASE_INFO or when httpUrl names one of the
            // two remote interfaces. For local kinds httpUrl is null, so the empty string from
            // initData is never parsed.
            if (intExtra == TaxActivity.NATURAL_BASE_INFO
                    || TextUtils.equals(httpUrl, "TFYXX")||TextUtils.equals(httpUrl,"CWZDBAXX")) {
                // Server text did not go through initView's replacement, so JSON nulls are turned
                // into empty strings here in the same way before parsing.
                result=result.replace("null","\"\"");
                jsonObject = new org.json.JSONObject(result);
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        // Row holders shared by all branches. Each branch assigns them freely, so a variable's
        // name says nothing about the label it carries; the label is the second constructor
        // argument.
        Function fc = null;
        Function sb = null;
        Function zspm = null;
        Function zszm = null;
        Function terminalModel = null;
        Function caraddress = null;
        Function allOrderAmount = null;
        Function sellerName = null;
        Function orderNumber = null;
        Function qysj = null;
        Function endtime = null;
        Function appraisalvalueratio = null;
        Function appraisalvalue = null;
        Function vehiclemodel = null;
        Function vehiclecolor = null;
        Function carlicenseplate = null;
        Function buildingarea = null;
        Function buildingnumber = null;
        Function buildingcode = null;
        Function gz_buildingcode = null;
        Function gz_vehicletype = null;
        Function gz_buildingarea = null;
        Function gz_luxurytax = null;
        Function gz_mortgagetax = null;
        Function gz_fdbrdhhm = null;
        // Rows in display order, filled only by the add calls in the branch below.
        List<Function> functionList = new ArrayList<Function>();
        // One branch per record kind. All getString calls in a branch run before its first add, so
        // a missing key throws before anything is added and the branch adds no rows at all.
        switch (intExtra) {
            case TaxActivity.NATURAL_BASE_INFO:
                try {
                    // The row set depends on the login user's yhxl: "DW" gives the long unit
                    // record, "GR" the six-row personal record, and any other value leaves the
                    // list empty.
                    if (TextUtils.equals("DW", application.getLoginUser().yhxl)) {
                        // The first constructor argument repeats within this branch (many rows
                        // pass 4 or 6); the rows appear in the order of the add calls, not in the
                        // order of these numbers.
                        fc = new Function(1, "纳税人名称", jsonObject.getString("nsrmc"));
                        sb = new Function(2, "纳税人识别号", jsonObject.getString("nsrsbh"));
                        appraisalvalueratio = new Function(3, "登记注册类型", jsonObject.getString("djzclxDm"));
                        appraisalvalue = new Function(4, "主管税务所（科、分局）", jsonObject.getString("zgswskfjDm"));
                        vehiclemodel = new Function(4, "街道乡镇", jsonObject.getString("jdxzDm"));
                        vehiclecolor = new Function(4, "税收管理员", jsonObject.getString("ssglyDm"));
                        carlicenseplate = new Function(4, "办证方式", jsonObject.getString("bzfsDm"));
                        caraddress = new Function(4, "国地管户类型", jsonObject.getString("gdghlxDm"));
                        buildingcode = new Function(4, "组织机构代码", jsonObject.getString("zzjgDm"));
                        sellerName = new Function(4, "证照号码", jsonObject.getString("fddbrhfzrhyzsfzjhm"));
                        zspm = new Function(4, "纳税人状态", jsonObject.getString("nsrztDm"));
                        orderNumber = new Function(4, "总分机构类型", jsonObject.getString("zfjglxDm"));
                        qysj = new Function(4, "注册地址", jsonObject.getString("zcdz"));
                        endtime = new Function(4, "注册地邮政编码", jsonObject.getString("zcdyzbm"));
                        buildingarea = new Function(4, "注册地联系电话", jsonObject.getString("zcdlxdh"));
                        terminalModel = new Function(4, "生产经营地址", jsonObject.getString("scjydz"));
                        buildingnumber = new Function(4, "生产经营地邮政编码", jsonObject.getString("scjydyzbm"));
                        gz_buildingcode = new Function(4, "生产经营地联系电话", jsonObject.getString("scjydlxdh"));
                        gz_vehicletype = new Function(4, "开业(设立)日期", jsonObject.getString("djrq"));
                        gz_buildingarea = new Function(4, "核算方式", jsonObject.getString("hsfsDm"));
                        gz_luxurytax = new Function(4, "从业人数", jsonObject.getString("cyrs"));
                        gz_mortgagetax = new Function(4, "其中外籍人数", jsonObject.getString("wjcyrs"));
                        Function gz_allorderamount = new Function(4, "国有控股类型", jsonObject.getString("gykglxDm"));
                        Function gz_orderamount = new Function(4, "适用会计制度", jsonObject.getString("kjzdzzDm"));
                        Function gz_accumulatedamount = new Function(4, "经营范围", jsonObject.getString("jyfw"));
                        // These extra rows are declared as locals because the shared holders are
                        // already taken; each one is added below like the shared ones.
                        Function gz_fdbrxm = new Function(3, "法定代表人(负责人、业主)姓名", jsonObject.getString("fddbrhfzrhyzxm"));
                        Function gz_fdbrsfzjzl = new Function(4, "法定代表人(负责人、业主)身份证件种类", jsonObject.getString("fddbrhfzrhyzsfzjzlDm"));
                        Function gz_fdbrsfzjhm = new Function(5, "法定代表人(负责人、业主)身份证件号码", jsonObject.getString("fddbrhfzrhyzsfzjhm"));
                        gz_fdbrdhhm = new Function(6, "法定代表人(负责人、业主)联系电话", jsonObject.getString("fddbrdhhm"));
                        Function gz_cwfzrxm = new Function(6, "财务负责人姓名", jsonObject.getString("cwfzrxm"));
                        Function gz_cwfzrdhhm = new Function(6, "财务负责人电话", jsonObject.getString("cwfzrdhhm"));
                        Function gz_bsrxm = new Function(6, "办税人姓名", jsonObject.getString("bsrxm"));
                        Function gz_bsrsfzjzl = new Function(6, "办税人身份证件种类", jsonObject.getString("bsrsfzjzlDm"));
                        Function gz_bsrsfzjhm = new Function(6, "办税人身份证件号码", jsonObject.getString("bsrsfzjhm"));
                        Function gz_bsrdhhm = new Function(6, "办税人电话号码", jsonObject.getString("bsrdhhm"));
                        Function gz_zczbbz = new Function(6, "注册资本币种一", jsonObject.getString("zczbbzyDm"));
                        Function gz_zczb = new Function(6, "注册资本", jsonObject.getString("zczb"));
                        // 37 rows in total, added in exactly the order the values were read above,
                        // so inserting a field means adding both the constructor and its add call
                        // at matching places.
                        functionList.add(fc);
                        functionList.add(sb);
                        functionList.add(appraisalvalueratio);
                        functionList.add(appraisalvalue);
                        functionList.add(vehiclemodel);
                        functionList.add(vehiclecolor);
                        functionList.add(carlicenseplate);
                        functionList.add(caraddress);
                        functionList.add(buildingcode);
                        functionList.add(sellerName);
                        functionList.add(zspm);
                        functionList.add(orderNumber);
                        functionList.add(qysj);
                        functionList.add(endtime);
                        functionList.add(buildingarea);
                        functionList.add(terminalModel);
                        functionList.add(buildingnumber);
                        functionList.add(gz_buildingcode);
                        functionList.add(gz_vehicletype);
                        functionList.add(gz_buildingarea);
                        functionList.add(gz_luxurytax);
                        functionList.add(gz_mortgagetax);
                        functionList.add(gz_allorderamount);
                        functionList.add(gz_orderamount);
                        functionList.add(gz_accumulatedamount);
                        functionList.add(gz_fdbrxm);
                        functionList.add(gz_fdbrsfzjzl);
                        functionList.add(gz_fdbrsfzjhm);
                        functionList.add(gz_fdbrdhhm);
                        functionList.add(gz_cwfzrxm);
                        functionList.add(gz_cwfzrdhhm);
                        functionList.add(gz_bsrxm);
                        functionList.add(gz_bsrsfzjzl);
                        functionList.add(gz_bsrsfzjhm);
                        functionList.add(gz_bsrdhhm);
                        functionList.add(gz_zczbbz);
                        functionList.add(gz_zczb);
                    } else if (TextUtils.equals("GR", application.getLoginUser().yhxl)) {
                        "Y".equals(jsonObject.getString("zlsfqq"));
                        // Logs the raw server text for the personal record before its fields are
                        // read.
                        HelperTools.MyLog("纳税人基本信息："+result);
                        fc = new Function(1, "姓名", jsonObject.getString("xm"));
                        sb = new Function(2, "纳税人识别号", jsonObject.getString("nsrsbh"));
                        appraisalvalueratio = new Function(3, "证件类型", jsonObject.getString("sfzjlxmc"));
                        appraisalvalue = new Function(4, "证件号码", jsonObject.getString("sfzjhm"));
                        vehiclemodel = new Function(5, "自然人类型", jsonObject.getString("zrrlx"));
                        vehiclecolor = new Function(6, "常驻地", jsonObject.getString("dz"));
                        // The identification-number row is added before the name row, although the
                        // name was built with number 1.
                        functionList.add(sb);
                        functionList.add(fc);
                        functionList.add(appraisalvalueratio);
                        functionList.add(appraisalvalue);
                        functionList.add(vehiclemodel);
                        functionList.add(vehiclecolor);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case TaxActivity.CAR://车辆
                try {
                    // Parses the caller's record. When intentData is not valid JSON a
                    // JSONException is thrown and caught at the end of the branch, and no rows are
                    // added.
                    org.json.JSONObject carJson = new org.json.JSONObject(intentData);
                    // Only strNsrsbh is checked: when it is null both rows show "1"; otherwise the
                    // name row takes strNsrmc as it is, even if that one is null.
                    if (strNsrsbh == null) {
                        fc = new Function(1, "纳税人识别号", "1");
                        sb = new Function(2, "纳税人名称", "1");
                    } else {
                        fc = new Function(1, "纳税人识别号", strNsrsbh);
                        sb = new Function(2, "纳税人名称", strNsrmc);
                    }
                    // org.json's getString throws when the key is absent and turns numbers into
                    // text, so a numeric value such as 1500 is displayed as "1500".
                    appraisalvalueratio = new Function(3, "车辆识别代码", carJson.getString("clsbdh"));
                    appraisalvalue = new Function(4, "发动机号码", carJson.getString("fdjhm"));
                    vehiclemodel = new Function(5, "车辆厂牌", carJson.getString("clcp"));
                    vehiclecolor = new Function(6, "主要配置", carJson.getString("zypz"));
                    carlicenseplate = new Function(7, "购置日期", carJson.getString("gzrq"));
                    caraddress = new Function(8, "地址", carJson.getString("dz"));
                    functionList.add(fc);
                    functionList.add(sb);
                    functionList.add(appraisalvalueratio);
                    functionList.add(appraisalvalue);
                    functionList.add(vehiclemodel);
                    functionList.add(vehiclecolor);
                    functionList.add(carlicenseplate);
                    functionList.add(caraddress);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case TaxActivity.BOAT://船舶
                try {
                    // The ship record is read entirely from intentData; unlike the car, land and
                    // house records it has no taxpayer rows.
                    org.json.JSONObject boatJson = new org.json.JSONObject(intentData);
                    String yxbz="";
                    // Only the exact value "Y" becomes 是; any other value, including the empty
                    // string made from a JSON null, becomes 否.
                    if("Y".equals(boatJson.getString("yxbz"))){
                        yxbz="是";
                    }else{
                        yxbz="否";
                    }
                    appraisalvalueratio = new Function(1, "船舶牌照号码", boatJson.getString("cbpzhm"));
                    appraisalvalue = new Function(2, "船舶净吨位", boatJson.getString("cbjdw"));
                    vehiclemodel = new Function(3, "船舶类型", boatJson.getString("cblxDm1"));
                    vehiclecolor = new Function(4, "船舶名称", boatJson.getString("cbmc"));
                    gz_buildingarea = new Function(5, "年应纳税额", boatJson.getString("nynse"));
                    gz_luxurytax = new Function(6, "备注", boatJson.getString("bz"));
                    buildingarea = new Function(7, "有效期起", boatJson.getString("yxqq"));
                    buildingnumber = new Function(8, "有效期止", boatJson.getString("yxqz"));
                    zspm = new Function(9, "征收品目", boatJson.getString("zspmDm"));
                    buildingcode = new Function(10, "所属税务机关", boatJson.getString("ssswjgDm"));
                    caraddress = new Function(11, "行政区划", boatJson.getString("xzqhszDm"));
                    gz_mortgagetax = new Function(12, "街道乡镇", boatJson.getString("jdxzDm"));
                    sellerName = new Function(13, "纳税期限", boatJson.getString("nsqxDm"));
                    qysj = new Function(14, "申报期限", boatJson.getString("sbqxDm"));
                    endtime = new Function(15, "预算分配比例", boatJson.getString("ysfpblDm"));
                    terminalModel = new Function(16, "预算级次", boatJson.getString("ysjcDm"));
                    zszm = new Function(17, "国库", boatJson.getString("gkDm"));
                    allOrderAmount = new Function(18, "税率", boatJson.getString("sl1"));
                    // This row shows the mapped yes/no text instead of the raw flag.
                    orderNumber = new Function(19, "有效标志", yxbz);
                    carlicenseplate = new Function(20, "船舶税源编码", boatJson.getString("cbsybh"));
                    // 20 rows; the row built with number 20 is added fifth, so display order
                    // follows these calls, not the numbers.
                    functionList.add(appraisalvalueratio);
                    functionList.add(appraisalvalue);
                    functionList.add(vehiclemodel);
                    functionList.add(vehiclecolor);
                    functionList.add(carlicenseplate);
                    functionList.add(gz_buildingarea);
                    functionList.add(gz_luxurytax);
                    functionList.add(buildingarea);
                    functionList.add(buildingnumber);
                    functionList.add(zspm);
                    functionList.add(buildingcode);
                    functionList.add(caraddress);
                    functionList.add(gz_mortgagetax);
                    functionList.add(sellerName);
                    functionList.add(qysj);
                    functionList.add(endtime);
                    functionList.add(terminalModel);
                    functionList.add(zszm);
                    functionList.add(allOrderAmount);
                    functionList.add(orderNumber);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case TaxActivity.LAND_SELF_USE://土地
                try {
                    // The land record uses the same JSON keys for all three typeCode variants;
                    // only the labels differ.
                    org.json.JSONObject landJson = new org.json.JSONObject(intentData);
                    if (strNsrsbh == null) {
                        fc = new Function(1, "纳税人识别号", "1");
                        sb = new Function(2, "纳税人名称", "1");
                    } else {
                        fc = new Function(1, "纳税人识别号", strNsrsbh);
                        sb = new Function(2, "纳税人名称", strNsrmc);
                    }
                    // typeCode 0, 1 and 2 each fill rows 3 to 20. Any other value fills none of
                    // them, so those variables stay null and are still added below as null entries
                    // after the two taxpayer rows.
                    if (typeCode == 0) {//自用
                        zspm = new Function(3, "自用土地标志", landJson.getString("zytdbz"));
                        zszm = new Function(4, "土地税源编号", landJson.getString("tdsybh"));
                        terminalModel = new Function(5, "自用土地坐落地址", landJson.getString("zytdzldz"));
                        caraddress = new Function(6, "土地等级", landJson.getString("tddjDm"));
                        allOrderAmount = new Function(7, "土地面积", landJson.getString("tdmj"));
                        sellerName = new Function(8, "自用应税土地面积", landJson.getString("zyystdmj"));
                        qysj = new Function(9, "自用免税土地面积", landJson.getString("zymstdmj"));
                        endtime = new Function(10, "自用土地每平方米税额", landJson.getString("zytdmpfmse"));
                        appraisalvalueratio = new Function(11, "年应纳税额", landJson.getString("nynse"));
                        appraisalvalue = new Function(12, "备注", landJson.getString("bz"));
                        vehiclemodel = new Function(13, "有效期起", landJson.getString("yxqq"));
                        vehiclecolor = new Function(14, "有效期止", landJson.getString("yxqz"));
                        carlicenseplate = new Function(15, "有效标志", landJson.getString("yxbz"));
                        orderNumber = new Function(16, "丘号", landJson.getString("qh"));
                        buildingcode = new Function(17, "自用土地土地使用", landJson.getString("tdsyqmj"));
                        buildingnumber = new Function(18, "土地使用证发放单位", landJson.getString("tdsyzffdw"));
                        gz_buildingcode = new Function(19, "土地使用权面积", landJson.getString("tdsyqmj"));
                        gz_buildingarea = new Function(20, "街道乡镇", landJson.getString("jdxzDm"));
                    } else if (typeCode == 1) {//承租
                        // Same keys as the first variant, read under labels for this variant.
                        zspm = new Function(3, "承租土地标志", landJson.getString("zytdbz"));
                        zszm = new Function(4, "土地税源编号", landJson.getString("tdsybh"));
                        terminalModel = new Function(5, "承租土地坐落地址", landJson.getString("zytdzldz"));
                        caraddress = new Function(6, "土地等级", landJson.getString("tddjDm"));
                        allOrderAmount = new Function(7, "土地面积", landJson.getString("tdmj"));
                        sellerName = new Function(8, "承租应税土地面积", landJson.getString("zyystdmj"));
                        qysj = new Function(9, "承租免税土地面积", landJson.getString("zymstdmj"));
                        endtime = new Function(10, "承租土地每平方米税额", landJson.getString("zytdmpfmse"));
                        appraisalvalueratio = new Function(11, "年应纳税额", landJson.getString("nynse"));
                        appraisalvalue = new Function(12, "备注", landJson.getString("bz"));
                        vehiclemodel = new Function(13, "有效期起", landJson.getString("yxqq"));
                        vehiclecolor = new Function(14, "有效期止", landJson.getString("yxqz"));
                        carlicenseplate = new Function(15, "有效标志", landJson.getString("yxbz"));
                        orderNumber = new Function(16, "丘号", landJson.getString("qh"));
                        buildingcode = new Function(17, "承租土地土地使用", landJson.getString("tdsyqmj"));
                        buildingnumber = new Function(18, "土地使用证发放单位", landJson.getString("tdsyzffdw"));
                        gz_buildingcode = new Function(19, "土地使用权面积", landJson.getString("tdsyqmj"));
                        gz_buildingarea = new Function(20, "街道乡镇", landJson.getString("jdxzDm"));
                    } else if (typeCode == 2) {//出租
                        // Third variant; it differs from the first two in the validity-flag row
                        // below.
                        zspm = new Function(3, "出租土地标志", landJson.getString("zytdbz"));
                        zszm = new Function(4, "土地税源编号", landJson.getString("tdsybh"));
                        terminalModel = new Function(5, "出租土地坐落地址", landJson.getString("zytdzldz"));
                        caraddress = new Function(6, "土地等级", landJson.getString("tddjDm"));
                        allOrderAmount = new Function(7, "土地面积", landJson.getString("tdmj"));
                        sellerName = new Function(8, "出租应税土地面积", landJson.getString("zyystdmj"));
                        qysj = new Function(9, "出租免税土地面积", landJson.getString("zymstdmj"));
                        endtime = new Function(10, "出租土地每平方米税额", landJson.getString("zytdmpfmse"));
                        appraisalvalueratio = new Function(11, "年应纳税额", landJson.getString("nynse"));
                        appraisalvalue = new Function(12, "备注", landJson.getString("bz"));
                        vehiclemodel = new Function(13, "有效期起", landJson.getString("yxqq"));
                        vehiclecolor = new Function(14, "有效期止", landJson.getString("yxqz"));
                        // In this variant the validity-flag row gets an empty string instead of
                        // reading yxbz.
                        carlicenseplate = new Function(15, "有效标志", "");
                        orderNumber = new Function(16, "丘号", landJson.getString("qh"));
                        buildingcode = new Function(17, "出租土地土地使用", landJson.getString("tdsyqmj"));
                        buildingnumber = new Function(18, "土地使用证发放单位", landJson.getString("tdsyzffdw"));
                        gz_buildingcode = new Function(19, "土地使用权面积", landJson.getString("tdsyqmj"));
                        gz_buildingarea = new Function(20, "街道乡镇", landJson.getString("jdxzDm"));
                    }
                    // 20 rows in a fixed order shared by all three land variants.
                    functionList.add(fc);
                    functionList.add(sb);
                    functionList.add(zspm);
                    functionList.add(zszm);
                    functionList.add(terminalModel);
                    functionList.add(caraddress);
                    functionList.add(allOrderAmount);
                    functionList.add(sellerName);
                    functionList.add(qysj);
                    functionList.add(endtime);
                    functionList.add(appraisalvalueratio);
                    functionList.add(appraisalvalue);
                    functionList.add(vehiclemodel);
                    functionList.add(vehiclecolor);
                    functionList.add(carlicenseplate);
                    functionList.add(orderNumber);
                    functionList.add(buildingcode);
                    functionList.add(buildingnumber);
                    functionList.add(gz_buildingcode);
                    functionList.add(gz_buildingarea);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case TaxActivity.HOUSE_SELF_USE://房屋
                try {
                    // The house record follows the land pattern: two taxpayer rows, then 16 rows
                    // whose labels depend on typeCode.
                    org.json.JSONObject fwhdJson = new org.json.JSONObject(intentData);
                    if (strNsrsbh == null) {
                        fc = new Function(1, "纳税人识别号", "1");
                        sb = new Function(2, "纳税人名称", "1");
                    } else {
                        fc = new Function(1, "纳税人识别号", strNsrsbh);
                        sb = new Function(2, "纳税人名称", strNsrmc);
                    }
                    // As with land, a typeCode outside 0 to 2 leaves these 16 rows null, and the
                    // nulls are still added below.
                    if (typeCode == 0) {//自用
                        zspm = new Function(3, "房源编号", fwhdJson.getString("fybh"));
                        zszm = new Function(4, "房屋产权证书号", fwhdJson.getString("fwcqzsh"));
                        terminalModel = new Function(5, "房屋坐落地", fwhdJson.getString("zyfwzldz"));
                        caraddress = new Function(6, "土地税源编号", fwhdJson.getString("tdsybh"));
                        allOrderAmount = new Function(7, "房产原值", fwhdJson.getString("fcyz"));
                        sellerName = new Function(8, "自用房屋应税原值", fwhdJson.getString("zyfwysyz"));
                        qysj = new Function(9, "自用房屋免税原值", fwhdJson.getString("zyfwmsyz"));
                        endtime = new Function(10, "年应纳税额", fwhdJson.getString("nynse"));
                        appraisalvalueratio = new Function(11, "备注", fwhdJson.getString("bz"));
                        appraisalvalue = new Function(12, "自用房屋标志", fwhdJson.getString("zyfwbz"));
                        vehiclemodel = new Function(13, "出租房屋年租金收入", fwhdJson.getString("czfwnzjsr"));
                        vehiclecolor = new Function(14, "有效期起", fwhdJson.getString("yxqq"));
                        carlicenseplate = new Function(15, "有效期止", fwhdJson.getString("yxqz"));
                        orderNumber = new Function(16, "街道乡镇", fwhdJson.getString("jdxzDm"));
                        buildingcode = new Function(17, "房产类型", fwhdJson.getString("fclxDm"));
                        buildingnumber = new Function(18, "房屋面积", fwhdJson.getString("fwmj"));
                    } else if (typeCode == 1) {//承租
                        // Same keys as the first variant; only the labels change.
                        zspm = new Function(3, "房源编号", fwhdJson.getString("fybh"));
                        zszm = new Function(4, "房屋产权证书号", fwhdJson.getString("fwcqzsh"));
                        terminalModel = new Function(5, "房屋坐落地", fwhdJson.getString("zyfwzldz"));
                        caraddress = new Function(6, "土地税源编号", fwhdJson.getString("tdsybh"));
                        allOrderAmount = new Function(7, "房产原值", fwhdJson.getString("fcyz"));
                        sellerName = new Function(8, "承租房屋应税原值", fwhdJson.getString("zyfwysyz"));
                        qysj = new Function(9, "承租房屋免税原值", fwhdJson.getString("zyfwmsyz"));
                        endtime = new Function(10, "年应纳税额", fwhdJson.getString("nynse"));
                        appraisalvalueratio = new Function(11, "备注", fwhdJson.getString("bz"));
                        appraisalvalue = new Function(12, "承租房屋标志", fwhdJson.getString("zyfwbz"));
                        vehiclemodel = new Function(13, "承租房屋年租金收入", fwhdJson.getString("czfwnzjsr"));
                        vehiclecolor = new Function(14, "有效期起", fwhdJson.getString("yxqq"));
                        carlicenseplate = new Function(15, "有效期止", fwhdJson.getString("yxqz"));
                        orderNumber = new Function(16, "街道乡镇", fwhdJson.getString("jdxzDm"));
                        buildingcode = new Function(17, "房产类型", fwhdJson.getString("fclxDm"));
                        buildingnumber = new Function(18, "房屋面积", fwhdJson.getString("fwmj"));
                    } else if (typeCode == 2) {//出租
                        // Third variant, with the same keys as the other two.
                        zspm = new Function(3, "房源编号", fwhdJson.getString("fybh"));
                        zszm = new Function(4, "房屋产权证书号", fwhdJson.getString("fwcqzsh"));
                        terminalModel = new Function(5, "房屋坐落地", fwhdJson.getString("zyfwzldz"));
                        caraddress = new Function(6, "土地税源编号", fwhdJson.getString("tdsybh"));
                        allOrderAmount = new Function(7, "房产原值", fwhdJson.getString("fcyz"));
                        sellerName = new Function(8, "出租房屋应税原值", fwhdJson.getString("zyfwysyz"));
                        qysj = new Function(9, "出租房屋免税原值", fwhdJson.getString("zyfwmsyz"));
                        endtime = new Function(10, "年应纳税额", fwhdJson.getString("nynse"));
                        appraisalvalueratio = new Function(11, "备注", fwhdJson.getString("bz"));
                        appraisalvalue = new Function(12, "出租房屋标志", fwhdJson.getString("zyfwbz"));
                        vehiclemodel = new Function(13, "出租房屋年租金收入", fwhdJson.getString("czfwnzjsr"));
                        vehiclecolor = new Function(14, "有效期起", fwhdJson.getString("yxqq"));
                        carlicenseplate = new Function(15, "有效期止", fwhdJson.getString("yxqz"));
                        orderNumber = new Function(16, "街道乡镇", fwhdJson.getString("jdxzDm"));
                        buildingcode = new Function(17, "房产类型", fwhdJson.getString("fclxDm"));
                        buildingnumber = new Function(18, "房屋面积", fwhdJson.getString("fwmj"));
                    }
                    // 18 rows in total, in the same order for every variant.
                    functionList.add(fc);
                    functionList.add(sb);
                    functionList.add(zspm);
                    functionList.add(zszm);
                    functionList.add(terminalModel);
                    functionList.add(caraddress);
                    functionList.add(allOrderAmount);
                    functionList.add(sellerName);
                    functionList.add(qysj);
                    functionList.add(endtime);
                    functionList.add(appraisalvalueratio);
                    functionList.add(appraisalvalue);
                    functionList.add(vehiclemodel);
                    functionList.add(vehiclecolor);
                    functionList.add(carlicenseplate);
                    functionList.add(orderNumber);
                    functionList.add(buildingcode);
                    functionList.add(buildingnumber);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case TaxActivity.DW_TAX_TYPE_CONFIRM://单位纳税人定性
                try {
                    // 15 rows from the caller's JSON; the holders are reused in a scattered order,
                    // so the add calls below decide the display order.
                    org.json.JSONObject dwNsrdxjson = new org.json.JSONObject(intentData);
                    sellerName = new Function(1, "征收项目", dwNsrdxjson.getString("zsxmDm"));
                    vehiclecolor = new Function(2, "征收品目", dwNsrdxjson.getString("zspmDm"));
                    endtime = new Function(3, "认定有效期起", dwNsrdxjson.getString("rdyxqq"));
                    qysj = new Function(4, "认定有效期止", dwNsrdxjson.getString("rdyxqz"));
                    allOrderAmount = new Function(5, "行业", dwNsrdxjson.getString("hyDm"));
                    fc = new Function(6, "申报期限", dwNsrdxjson.getString("sbqxDm"));
                    sb = new Function(7, "纳税期限", dwNsrdxjson.getString("nsqxDm"));
                    buildingnumber = new Function(8, "征收率", dwNsrdxjson.getString("zslhdwse"));
                    buildingcode = new Function(9, "征收方式", dwNsrdxjson.getString("zsfsDm"));
                    zspm = new Function(10, "预算科目", dwNsrdxjson.getString("yskmDm"));
                    zszm = new Function(11, "预算级次", dwNsrdxjson.getString("ysjcDm"));
                    carlicenseplate = new Function(12, "预算分配比例", dwNsrdxjson.getString("ysfpblDm"));
                    gz_fdbrdhhm = new Function(13, "国库", dwNsrdxjson.getString("gkDm"));
                    caraddress = new Function(14, "缴款期限", dwNsrdxjson.getString("jkqxDm"));
                    gz_mortgagetax = new Function(15, "征收代理方式", dwNsrdxjson.getString("zsdlfsDm"));
                    // Display order here matches the numbers passed to the constructors, from 1 to
                    // 15.
                    functionList.add(sellerName);
                    functionList.add(vehiclecolor);
                    functionList.add(endtime);
                    functionList.add(qysj);
                    functionList.add(allOrderAmount);
                    functionList.add(fc);
                    functionList.add(sb);
                    functionList.add(buildingnumber);
                    functionList.add(buildingcode);
                    functionList.add(zspm);
                    functionList.add(zszm);
                    functionList.add(carlicenseplate);
                    functionList.add(gz_fdbrdhhm);
                    functionList.add(caraddress);
                    functionList.add(gz_mortgagetax);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case TaxActivity.INVESTOR://投资方
                try {
                    // 14 rows from the caller's JSON, added in constructor-number order.
                    org.json.JSONObject tzfJson = new org.json.JSONObject(intentData);
                    fc = new Function(1, "投资方(合伙人)", tzfJson.getString("tzfhhhrmc"));
                    sb = new Function(2, "投资方经济性质", tzfJson.getString("tzfjjxzDm"));
                    zspm = new Function(3, "投资比例", tzfJson.getString("tzbl"));
                    zszm = new Function(4, "投资额", tzfJson.getString("tze"));
                    appraisalvalueratio = new Function(5, "国家或地区", tzfJson.getString("gjhdqszDm"));
                    appraisalvalue = new Function(6, "地址", tzfJson.getString("dz"));
                    vehiclemodel = new Function(7, "投资方(合伙人)证件类型", tzfJson.getString("tzfhhhrzjzlDm"));
                    vehiclecolor = new Function(8, "投资方(合伙人)证件号码", tzfJson.getString("tzfhhhrzjhm"));
                    carlicenseplate = new Function(9, "有效期起", tzfJson.getString("yxqq"));
                    caraddress = new Function(10, "有效期止", tzfJson.getString("yxqz"));
                    buildingcode = new Function(11, "修改人", tzfJson.getString("xgrDm"));
                    buildingnumber = new Function(12, "录入日期", tzfJson.getString("lrrq"));
                    gz_buildingcode = new Function(13, "录入人", tzfJson.getString("lrrDm"));
                    gz_buildingarea = new Function(14, "修改日期", tzfJson.getString("xgrq"));
                    functionList.add(fc);
                    functionList.add(sb);
                    functionList.add(zspm);
                    functionList.add(zszm);
                    functionList.add(appraisalvalueratio);
                    functionList.add(appraisalvalue);
                    functionList.add(vehiclemodel);
                    functionList.add(vehiclecolor);
                    functionList.add(carlicenseplate);
                    functionList.add(caraddress);
                    functionList.add(buildingcode);
                    functionList.add(buildingnumber);
                    functionList.add(gz_buildingcode);
                    functionList.add(gz_buildingarea);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case TaxActivity.DEPOSIT://存款账户
                try {
                    // 13 rows from the caller's JSON, added in constructor-number order.
                    org.json.JSONObject ckzhJson = new org.json.JSONObject(intentData);
                    fc = new Function(1, "银行账户性质", ckzhJson.getString("yhzhxzDm"));
                    sb = new Function(2, "银行账号", ckzhJson.getString("yhzh"));
                    zspm = new Function(3, "银行开户登记证号", ckzhJson.getString("yhkhdjzh"));
                    zszm = new Function(4, "发放日期", ckzhJson.getString("ffrq"));
                    appraisalvalueratio = new Function(5, "银行行别", ckzhJson.getString("yhhbDm"));
                    appraisalvalue = new Function(6, "银行营业网点", ckzhJson.getString("yhyywdDm"));
                    vehiclemodel = new Function(7, "货币种类", ckzhJson.getString("hbszDm"));
                    vehiclecolor = new Function(8, "缴税账户标志", ckzhJson.getString("jszhbz"));
                    carlicenseplate = new Function(9, "退税账户标志", ckzhJson.getString("tszhbz"));
                    caraddress = new Function(10, "社会保险费缴费账户标志", ckzhJson.getString("shbxfjfzhbz"));
                    buildingcode = new Function(11, "社会保险费退费账户标志", ckzhJson.getString("shbxftfzhbz"));
                    buildingnumber = new Function(12, "有效期起", ckzhJson.getString("yxqq"));
                    gz_buildingcode = new Function(13, "有效期止", ckzhJson.getString("yxqz"));
                    functionList.add(fc);
                    functionList.add(sb);
                    functionList.add(zspm);
                    functionList.add(zszm);
                    functionList.add(appraisalvalueratio);
                    functionList.add(appraisalvalue);
                    functionList.add(vehiclemodel);
                    functionList.add(vehiclecolor);
                    functionList.add(carlicenseplate);
                    functionList.add(caraddress);
                    functionList.add(buildingcode);
                    functionList.add(buildingnumber);
                    functionList.add(gz_buildingcode);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case TaxActivity.DW_REGISTER_CHANGE:
                try {
                    // 10 rows; the numbers jump from 9 to 11, which does not affect display
                    // because the order comes from the add calls.
                    org.json.JSONObject dwZcbgjson = new org.json.JSONObject(intentData);
                    fc = new Function(1, "纳税人识别号", dwZcbgjson.getString("nsrsbh"));
                    sb = new Function(2, "纳税人名称", dwZcbgjson.getString("nsrmc"));
                    zspm = new Function(3, "生产经营地址", dwZcbgjson.getString("scjydz"));
                    zszm = new Function(4, "生产经营地联系电话", dwZcbgjson.getString("scjydlxdh"));
                    appraisalvalueratio = new Function(5, "变更项目", dwZcbgjson.getString("bgxmDm"));
                    appraisalvalue = new Function(6, "变更前内容", dwZcbgjson.getString("bgqnr"));
                    vehiclemodel = new Function(7, "变更后内容", dwZcbgjson.getString("bghnr"));
                    vehiclecolor = new Function(8, "录入人", dwZcbgjson.getString("lrrDm"));
                    carlicenseplate = new Function(9, "录入日期", dwZcbgjson.getString("lrrq"));
                    buildingnumber = new Function(11, "主管税务所(科、分局)", dwZcbgjson.getString("zgswskfjDm"));
                    // Display order matches the order in which the values were read.
                    functionList.add(fc);
                    functionList.add(sb);
                    functionList.add(zspm);
                    functionList.add(zszm);
                    functionList.add(appraisalvalueratio);
                    functionList.add(appraisalvalue);
                    functionList.add(vehiclemodel);
                    functionList.add(vehiclecolor);
                    functionList.add(carlicenseplate);
                    functionList.add(buildingnumber);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case TaxActivity.CLOSE_OPEN_BUSINESS:
                try {
                    // Reads the server record parsed at the top of this method instead of
                    // intentData; this branch depends on that parse having produced an object.
                    fc = new Function(1, "纳税人识别号", jsonObject.getString("nsrsbh"));
                    sb = new Function(2, "纳税人名称", jsonObject.getString("nsrmc"));
                    zspm = new Function(3, "核准停业期限起", jsonObject.getString("hztyqxq"));
                    zszm = new Function(4, "核准停业期限止", jsonObject.getString("hztyqxz"));
                    appraisalvalueratio = new Function(5, "复业日期", jsonObject.getString("fyrq"));
                    appraisalvalue = new Function(6, "主管税务局", jsonObject.getString("zgswjDm"));
                    vehiclemodel = new Function(7, "主管税务所(科、分局)", jsonObject.getString("zgswskfjDm"));
                    vehiclecolor = new Function(8, "税收管理员", jsonObject.getString("ssglyDm"));
                    carlicenseplate = new Function(9, "街道乡镇", jsonObject.getString("jdxzDm"));
                    // Nine rows, in constructor-number order.
                    functionList.add(fc);
                    functionList.add(sb);
                    functionList.add(zspm);
                    functionList.add(zszm);
                    functionList.add(appraisalvalueratio);
                    functionList.add(appraisalvalue);
                    functionList.add(vehiclemodel);
                    functionList.add(vehiclecolor);
                    functionList.add(carlicenseplate);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case TaxActivity.PROJECT_DEVELOPMENT:
                try {
                    // 29 rows; beyond the shared holders, four extra locals carry rows 26 to 29.
                    org.json.JSONObject projectObject = new org.json.JSONObject(intentData);
                    fc = new Function(1, "不动产项目编号", projectObject.getString("bdcxmbh"));
                    sb = new Function(2, "不动产项目名称", projectObject.getString("bdcxmmc"));
                    zspm = new Function(3, "主管税务局代码", projectObject.getString("zgswjDm"));
                    zszm = new Function(4, "主管税务所(科、分局)", projectObject.getString("zgswskfjDm"));
                    appraisalvalueratio = new Function(5, "不动产项目地址", projectObject.getString("bdcxmdz"));
                    appraisalvalue = new Function(6, "开发单位识别号", projectObject.getString("kfdwsbh"));
                    vehiclemodel = new Function(7, "开发单位名称", projectObject.getString("kfdwmc"));
                    vehiclecolor = new Function(8, "建设单位识别号", projectObject.getString("jsdwsbh"));
                    carlicenseplate = new Function(9, "建设单位名称", projectObject.getString("jsdwmc"));
                    caraddress = new Function(10, "用地规划许可证号码", projectObject.getString("ydghxkzhm"));
                    buildingcode = new Function(11, "用地规划许可证发证机关", projectObject.getString("ydghxkzfzjg"));
                    buildingnumber = new Function(12, "容积率", projectObject.getString("rjl"));
                    gz_buildingcode = new Function(13, "规划总建筑面积", projectObject.getString("ghzjzmj"));
                    gz_buildingarea = new Function(14, "其中住宅建筑面积", projectObject.getString("qzzzjzmj"));
                    gz_luxurytax = new Function(15, "其中公共建筑面积", projectObject.getString("qzggjzmj"));
                    gz_mortgagetax = new Function(16, "项目总投资", projectObject.getString("xmztz"));
                    sellerName = new Function(17, "工程总造价", projectObject.getString("gczzj"));
                    qysj = new Function(18, "开工时间", projectObject.getString("kgsj"));
                    endtime = new Function(19, "预计竣工时间", projectObject.getString("yjjgsj"));
                    terminalModel = new Function(20, "预计售房时间", projectObject.getString("yjsfsj"));
                    allOrderAmount = new Function(21, "项目所在地税务机关", projectObject.getString("xmszdswjgDm"));
                    orderNumber = new Function(22, "项目管理起始日期", projectObject.getString("xmglqsrq"));
                    buildingarea = new Function(23, "受赠单位识别号", projectObject.getString("szdwsbh"));
                    gz_vehicletype = new Function(24, "捐赠意向书编号", projectObject.getString("jzyxsbh"));
                    gz_fdbrdhhm = new Function(25, "债权人识别号", projectObject.getString("zqrsbh"));
                    Function debtContract = new Function(26, "抵债合同书编号", projectObject.getString("dzhtsbh"));
                    Function projectRemark = new Function(27, "备注", projectObject.getString("bz"));
                    Function validFrom = new Function(28, "有效期起", projectObject.getString("yxqq"));
                    Function validTo = new Function(29, "有效期止", projectObject.getString("yxqz"));
                    // Display order follows the constructor numbers 1 to 29.
                    functionList.add(fc);
                    functionList.add(sb);
                    functionList.add(zspm);
                    functionList.add(zszm);
                    functionList.add(appraisalvalueratio);
                    functionList.add(appraisalvalue);
                    functionList.add(vehiclemodel);
                    functionList.add(vehiclecolor);
                    functionList.add(carlicenseplate);
                    functionList.add(caraddress);
                    functionList.add(buildingcode);
                    functionList.add(buildingnumber);
                    functionList.add(gz_buildingcode);
                    functionList.add(gz_buildingarea);
                    functionList.add(gz_luxurytax);
                    functionList.add(gz_mortgagetax);
                    functionList.add(sellerName);
                    functionList.add(qysj);
                    functionList.add(endtime);
                    functionList.add(terminalModel);
                    functionList.add(allOrderAmount);
                    functionList.add(orderNumber);
                    functionList.add(buildingarea);
                    functionList.add(gz_vehicletype);
                    functionList.add(gz_fdbrdhhm);
                    functionList.add(debtContract);
                    functionList.add(projectRemark);
                    functionList.add(validFrom);
                    functionList.add(validTo);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case TaxActivity.INSTALLATION:
                try {
                    // 17 rows from the caller's JSON, in constructor-number order.
                    org.json.JSONObject azgcxmJson = new org.json.JSONObject(intentData);
                    fc = new Function(1, "项目所在区县", azgcxmJson.getString("xmswjgDm"));
                    sb = new Function(2, "工程项目编号", azgcxmJson.getString("gcxmbh"));
                    zspm = new Function(3, "工程项目名称", azgcxmJson.getString("gcxmmc"));
                    zszm = new Function(4, "工程项目地址", azgcxmJson.getString("gcxmdz"));
                    appraisalvalueratio = new Function(5, "开工日期", azgcxmJson.getString("kgrq"));
                    appraisalvalue = new Function(6, "竣工日期", azgcxmJson.getString("jgrq"));
                    vehiclemodel = new Function(7, "项目预算", azgcxmJson.getString("xmys"));
                    vehiclecolor = new Function(8, "建筑面积", azgcxmJson.getString("jzmj"));
                    carlicenseplate = new Function(9, "承包方式", azgcxmJson.getString("jzycbfsDm"));
                    caraddress = new Function(10, "建设单位纳税人识别号", azgcxmJson.getString("jsdwnsrsbh"));
                    buildingcode = new Function(11, "建设单位名称", azgcxmJson.getString("jsdwmc"));
                    buildingnumber = new Function(12, "税收管理员", azgcxmJson.getString("ssglyDm"));
                    gz_buildingcode = new Function(13, "项目负责人姓名", azgcxmJson.getString("xmfzrxm"));
                    gz_buildingarea = new Function(14, "项目负责人联系方式", azgcxmJson.getString("xmfzrlxfs"));
                    gz_luxurytax = new Function(15, "有效期起", azgcxmJson.getString("yxqq"));
                    gz_mortgagetax = new Function(16, "有效期止", azgcxmJson.getString("yxqz"));
                    sellerName = new Function(17, "项目累计申报营业", azgcxmJson.getString("sbyye"));
                    functionList.add(fc);
                    functionList.add(sb);
                    functionList.add(zspm);
                    functionList.add(zszm);
                    functionList.add(appraisalvalueratio);
                    functionList.add(appraisalvalue);
                    functionList.add(vehiclemodel);
                    functionList.add(vehiclecolor);
                    functionList.add(carlicenseplate);
                    functionList.add(caraddress);
                    functionList.add(buildingcode);
                    functionList.add(buildingnumber);
                    functionList.add(gz_buildingcode);
                    functionList.add(gz_buildingarea);
                    functionList.add(gz_luxurytax);
                    functionList.add(gz_mortgagetax);
                    functionList.add(sellerName);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case TaxActivity.FINANCIAL_REGULATION:
                try {
                    // Server record again, as for CLOSE_OPEN_BUSINESS; 24 rows, with the numbers
                    // 10 and 14 skipped.
                    fc = new Function(1, "纳税人识别号", jsonObject.getString("nsrsbh"));
                    sb = new Function(2, "纳税人名称", jsonObject.getString("nsrmc"));
                    zspm = new Function(3, "批次号码", jsonObject.getString("pchm"));
                    zszm = new Function(4, "财务会计制度名称", jsonObject.getString("cwkjzdmc"));
                    appraisalvalueratio = new Function(5, "财务跨级制度备注", jsonObject.getString("cwkjzdbz"));
                    appraisalvalue = new Function(6, "低值易耗品摊销方法", jsonObject.getString("dzyhptxffDm"));
                    vehiclemodel = new Function(7, "低值易耗品摊销方法备注", jsonObject.getString("dzyhptxffbz"));
                    vehiclecolor = new Function(8, "折旧方法备注", jsonObject.getString("zjffbz"));
                    carlicenseplate = new Function(9, "成本核算方法备注", jsonObject.getString("cbhsffbz"));
                    buildingnumber = new Function(11, "会计核算软件备注", jsonObject.getString("kjhsrjbz"));
                    gz_luxurytax = new Function(12, "会计核算软件版本号", jsonObject.getString("kjhsrjbbh"));
                    gz_mortgagetax = new Function(13, "会计核算软件启用时间", jsonObject.getString("kjhsrjqysj"));
                    gz_buildingarea = new Function(15, "会计核算软件开发商名称", jsonObject.getString("kjhsrjkfsmc"));
                    gz_buildingcode = new Function(16, "会计核算软件数据库类型名称", jsonObject.getString("kjhsrjsjklxmc"));
                    caraddress = new Function(17, "会计核算如见通用查询用户名称", jsonObject.getString("kjhsrjtycxyhmc"));
                    buildingcode = new Function(18, "会计核算软件负责人姓名", jsonObject.getString("kjhsrjfzrxm"));
                    orderNumber = new Function(19, "备案日期", jsonObject.getString("barq"));
                    terminalModel = new Function(20, "成本核算方法", jsonObject.getString("cbhsffDm"));
                    allOrderAmount = new Function(21, "受理税务机关", jsonObject.getString("slswjgDm"));
                    sellerName = new Function(22, "经办人", jsonObject.getString("jbr"));
                    qysj = new Function(23, "负责人", jsonObject.getString("fzr"));
                    endtime = new Function(24, "主管税务局", jsonObject.getString("zgswjDm"));
                    buildingarea = new Function(25, "主管税务所（科、分局）", jsonObject.getString("zgswskfjDm"));
                    gz_vehicletype = new Function(26, "税收管理员", jsonObject.getString("ssglyDm"));
                    // Rows are added in the order they were read, which is also ascending
                    // constructor-number order.
                    functionList.add(fc);
                    functionList.add(sb);
                    functionList.add(zspm);
                    functionList.add(zszm);
                    functionList.add(appraisalvalueratio);
                    functionList.add(appraisalvalue);
                    functionList.add(vehiclemodel);
                    functionList.add(vehiclecolor);
                    functionList.add(carlicenseplate);
                    functionList.add(buildingnumber);
                    functionList.add(gz_luxurytax);
                    functionList.add(gz_mortgagetax);
                    functionList.add(gz_buildingarea);
                    functionList.add(gz_buildingcode);
                    functionList.add(caraddress);
                    functionList.add(buildingcode);
                    functionList.add(orderNumber);
                    functionList.add(terminalModel);
                    functionList.add(allOrderAmount);
                    functionList.add(sellerName);
                    functionList.add(qysj);
                    functionList.add(endtime);
                    functionList.add(buildingarea);
                    functionList.add(gz_vehicletype);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case TaxActivity.SOCIAL_SECUTITY_ARREARAGE:
                try {
                    // Eight rows from the caller's JSON, in constructor-number order.
                    org.json.JSONObject yjsbjson = new org.json.JSONObject(intentData);
                    sellerName = new Function(1, "征收项目", yjsbjson.getString("zsxmDm"));
                    vehiclecolor = new Function(2, "征收品目", yjsbjson.getString("zspmDm"));
                    gz_buildingarea = new Function(3, "费款所属期起", yjsbjson.getString("skssqq"));
                    gz_luxurytax = new Function(4, "费款所属期止", yjsbjson.getString("skssqz"));
                    gz_mortgagetax = new Function(5, "缴款期限", yjsbjson.getString("jkqx"));
                    gz_buildingcode = new Function(6, "开票日期", yjsbjson.getString("kprq"));
                    caraddress = new Function(7, "申报属性", yjsbjson.getString("sksxmc"));
                    buildingcode = new Function(8, "欠费金额", yjsbjson.getString("se"));
                    functionList.add(sellerName);
                    functionList.add(vehiclecolor);
                    functionList.add(gz_buildingarea);
                    functionList.add(gz_luxurytax);
                    functionList.add(gz_mortgagetax);
                    functionList.add(gz_buildingcode);
                    functionList.add(caraddress);
                    functionList.add(buildingcode);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case TaxActivity.PERSONAL_DECLARE:
                try {
                    // 20 rows. The name row is built last with number 20 but added first, so the
                    // record opens with the name.
                    org.json.JSONObject declareJson = new org.json.JSONObject(intentData);
                    fc = new Function(1, "征收品目", declareJson.getString("zspmDm"));
                    sb = new Function(2, "所得期间期起", declareJson.getString("sdqjq"));
                    zspm = new Function(3, "所得期间止", declareJson.getString("sdqjz"));
                    zszm = new Function(4, "税款所属期起", declareJson.getString("skssqQ"));
                    terminalModel = new Function(5, "税款所属期止", declareJson.getString("skssqZ"));
                    caraddress = new Function(6, "税率", declareJson.getString("sl1"));
                    allOrderAmount = new Function(7, "收入额", declareJson.getString("sre"));
                    sellerName = new Function(8, "免税收入额", declareJson.getString("mssre"));
                    orderNumber = new Function(9, "应纳税所得额", declareJson.getString("ynssde"));
                    qysj = new Function(10, "应纳税额", declareJson.getString("ynse"));
                    endtime = new Function(11, "应补(退)税额", declareJson.getString("ybtse"));
                    appraisalvalueratio = new Function(12, "减免税额", declareJson.getString("jmse"));
                    appraisalvalue = new Function(13, "实际纳税额", declareJson.getString("sjjnse"));
                    vehiclemodel = new Function(14, "养老保险额", declareJson.getString("ylbxje"));
                    vehiclecolor = new Function(15, "医疗保险额", declareJson.getString("yilbxje"));
                    carlicenseplate = new Function(16, "失业保险额", declareJson.getString("sybxje"));
                    buildingarea = new Function(17, "住房公积金金额", declareJson.getString("zfgjjje"));
                    buildingnumber = new Function(18, "财产原值金额", declareJson.getString("ccyzje"));
                    buildingcode = new Function(19, "允许扣除的费用额", declareJson.getString("yxkcdfye"));
                    gz_buildingcode = new Function(20, "纳税人名称", declareJson.getString("nsrmc"));
                    // Name first, then rows 1 to 19 in order.
                    functionList.add(gz_buildingcode);
                    functionList.add(fc);
                    functionList.add(sb);
                    functionList.add(zspm);
                    functionList.add(zszm);
                    functionList.add(terminalModel);
                    functionList.add(caraddress);
                    functionList.add(allOrderAmount);
                    functionList.add(sellerName);
                    functionList.add(orderNumber);
                    functionList.add(qysj);
                    functionList.add(endtime);
                    functionList.add(appraisalvalueratio);
                    functionList.add(appraisalvalue);
                    functionList.add(vehiclemodel);
                    functionList.add(vehiclecolor);
                    functionList.add(carlicenseplate);
                    functionList.add(buildingarea);
                    functionList.add(buildingnumber);
                    functionList.add(buildingcode);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case TaxActivity.PERSONAL_12_DECLARE:
                try {
                    // Same keys as the previous branch except nsrmc, so this record has 19 rows
                    // and no name row, with the period rows placed before the item row.
                    org.json.JSONObject declare12Json = new org.json.JSONObject(intentData);
                    fc = new Function(1, "所得期间起", declare12Json.getString("sdqjq"));
                    sb = new Function(2, "所得期间止", declare12Json.getString("sdqjz"));
                    zspm = new Function(3, "税款所属期起", declare12Json.getString("skssqQ"));
                    zszm = new Function(4, "税款所属期止", declare12Json.getString("skssqZ"));
                    terminalModel = new Function(5, "征收品目", declare12Json.getString("zspmDm"));
                    caraddress = new Function(6, "税率", declare12Json.getString("sl1"));
                    allOrderAmount = new Function(7, "收入额", declare12Json.getString("sre"));
                    sellerName = new Function(8, "免税收入额", declare12Json.getString("mssre"));
                    orderNumber = new Function(9, "应纳税所得额", declare12Json.getString("ynssde"));
                    qysj = new Function(10, "应纳税额", declare12Json.getString("ynse"));
                    endtime = new Function(11, "应补(退)税额", declare12Json.getString("ybtse"));
                    appraisalvalueratio = new Function(12, "减免税额", declare12Json.getString("jmse"));
                    appraisalvalue = new Function(13, "实际纳税额", declare12Json.getString("sjjnse"));
                    vehiclemodel = new Function(14, "养老保险额", declare12Json.getString("ylbxje"));
                    vehiclecolor = new Function(15, "医疗保险额", declare12Json.getString("yilbxje"));
                    carlicenseplate = new Function(16, "失业保险额", declare12Json.getString("sybxje"));
                    buildingarea = new Function(17, "住房公积金金额", declare12Json.getString("zfgjjje"));
                    buildingnumber = new Function(18, "财产原值金额", declare12Json.getString("ccyzje"));
                    buildingcode = new Function(19, "允许扣除的费用额", declare12Json.getString("yxkcdfye"));
                    // Display order follows constructor numbers 1 to 19.
                    functionList.add(fc);
                    functionList.add(sb);
                    functionList.add(zspm);
                    functionList.add(zszm);
                    functionList.add(terminalModel);
                    functionList.add(caraddress);
                    functionList.add(allOrderAmount);
                    functionList.add(sellerName);
                    functionList.add(orderNumber);
                    functionList.add(qysj);
                    functionList.add(endtime);
                    functionList.add(appraisalvalueratio);
                    functionList.add(appraisalvalue);
                    functionList.add(vehiclemodel);
                    functionList.add(vehiclecolor);
                    functionList.add(carlicenseplate);
                    functionList.add(buildingarea);
                    functionList.add(buildingnumber);
                    functionList.add(buildingcode);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case TaxActivity.PERSONAL_DECLARE_CHARGE:
                try {
                    // Same 19 keys as PERSONAL_DECLARE plus nsrmc, shown under a different label.
                    org.json.JSONObject chargeJson = new org.json.JSONObject(intentData);
                    fc = new Function(1, "征收品目", chargeJson.getString("zspmDm"));
                    sb = new Function(2, "所得期间起", chargeJson.getString("sdqjq"));
                    zspm = new Function(3, "所得期间止", chargeJson.getString("sdqjz"));
                    zszm = new Function(4, "税款所属期起", chargeJson.getString("skssqQ"));
                    terminalModel = new Function(5, "税款所属期止", chargeJson.getString("skssqZ"));
                    caraddress = new Function(6, "税率", chargeJson.getString("sl1"));
                    allOrderAmount = new Function(7, "收入额", chargeJson.getString("sre"));
                    sellerName = new Function(8, "免税收入额", chargeJson.getString("mssre"));
                    orderNumber = new Function(9, "应纳税所得额", chargeJson.getString("ynssde"));
                    qysj = new Function(10, "应纳税额", chargeJson.getString("ynse"));
                    endtime = new Function(11, "应补(退)税额", chargeJson.getString("ybtse"));
                    appraisalvalueratio = new Function(12, "减免税额", chargeJson.getString("jmse"));
                    appraisalvalue = new Function(13, "实际纳税额", chargeJson.getString("sjjnse"));
                    vehiclemodel = new Function(14, "养老保险额", chargeJson.getString("ylbxje"));
                    vehiclecolor = new Function(15, "医疗保险额", chargeJson.getString("yilbxje"));
                    carlicenseplate = new Function(16, "失业保险额", chargeJson.getString("sybxje"));
                    buildingarea = new Function(17, "住房公积金金额", chargeJson.getString("zfgjjje"));
                    buildingnumber = new Function(18, "财产原值金额", chargeJson.getString("ccyzje"));
                    buildingcode = new Function(19, "允许扣除的费用额", chargeJson.getString("yxkcdfye"));
                    // nsrmc is shown under this branch's own label and, as in PERSONAL_DECLARE,
                    // added first.
                    gz_buildingcode = new Function(20, "扣缴义务人名称", chargeJson.getString("nsrmc"));
                    functionList.add(gz_buildingcode);
                    functionList.add(fc);
                    functionList.add(sb);
                    functionList.add(zspm);
                    functionList.add(zszm);
                    functionList.add(terminalModel);
                    functionList.add(caraddress);
                    functionList.add(allOrderAmount);
                    functionList.add(sellerName);
                    functionList.add(orderNumber);
                    functionList.add(qysj);
                    functionList.add(endtime);
                    functionList.add(appraisalvalueratio);
                    functionList.add(appraisalvalue);
                    functionList.add(vehiclemodel);
                    functionList.add(vehiclecolor);
                    functionList.add(carlicenseplate);
                    functionList.add(buildingarea);
                    functionList.add(buildingnumber);
                    functionList.add(buildingcode);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case TaxActivity.PERSONAL_HOUSE_DECLARE:
                try {
                    // Eight rows; the voucher number is reformatted before display.
                    org.json.JSONObject houseDeclareJson = new org.json.JSONObject(intentData);
                    fc = new Function(1, "征收项目", houseDeclareJson.getString("zsxmmc"));
                    sb = new Function(2, "征收品目", houseDeclareJson.getString("zspmmc"));
                    zspm = new Function(3, "征收子目", houseDeclareJson.getString("zszmmc"));
                    zszm = new Function(4, "所属期起", houseDeclareJson.getString("skssqq"));
                    terminalModel = new Function(5, "所属期止", houseDeclareJson.getString("skssqz"));
                    caraddress = new Function(6, "申报日期", houseDeclareJson.getString("sbrq1"));
                    // After the null replacement a missing voucher number arrives as an empty
                    // string, which the next line passes through unchanged.
                    String pzxh = houseDeclareJson.getString("pzxh");
                    // A non-empty value goes through BigDecimal so that exponent or padded forms
                    // become plain digits: "1E+3" becomes "1000" and "00123" becomes "123". Text
                    // that is not a number makes the constructor throw NumberFormatException,
                    // which the JSONException catch here does not handle.
                    allOrderAmount = new Function(7, "凭证编号", pzxh.isEmpty() ? pzxh : new BigDecimal(pzxh).toPlainString());
                    sellerName = new Function(8, "应缴纳税额", houseDeclareJson.getString("ybtse"));
                    functionList.add(fc);
                    functionList.add(sb);
                    functionList.add(zspm);
                    functionList.add(zszm);
                    functionList.add(terminalModel);
                    functionList.add(caraddress);
                    functionList.add(allOrderAmount);
                    functionList.add(sellerName);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case TaxActivity.DECLARE_CONDITION_QUERY://申报情况查询
                try {
                    // Six rows from the caller's JSON, in constructor-number order.
                    org.json.JSONObject yjsbjson = new org.json.JSONObject(intentData);
                    terminalModel = new Function(1, "原申报表日期", yjsbjson.getString("ysbrq"));
                    caraddress = new Function(2, "申报表种类", yjsbjson.getString("yzpzzlDm"));
                    allOrderAmount = new Function(3, "征收项目", yjsbjson.getString("zsxmmc"));
                    sellerName = new Function(4, "所属期起", yjsbjson.getString("skssqq"));
                    qysj = new Function(5, "所属期止", yjsbjson.getString("skssqz"));
                    appraisalvalueratio = new Function(6, "原申报应纳税额", yjsbjson.getString("ysbynse"));
                    functionList.add(terminalModel);
                    functionList.add(caraddress);
                    functionList.add(allOrderAmount);
                    functionList.add(sellerName);
                    functionList.add(qysj);
                    functionList.add(appraisalvalueratio);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Unknown kinds add nothing, so the caller gets an empty list and the list shows its
            // empty view.
            default:
                break;
        }

        // Returns the list built above, which is never null. Depending on typeCode and parse
        // failures it may be empty or contain null entries.
        return functionList;
    }
}
