/*
 * Shows tax query menus as grids chosen by the user type in yhxl: "GR" gets four grids, "DW" gets
 * one, and any other value gets a notice view instead. A grid tap either opens TaxDetailsActivity,
 * opens TaxListActivity directly through openTaxList, or first shows a date-range dialog. On the
 * dialog path, onItemClick stores a case code in temp and the tapped position in selectedPosition;
 * showDateDialog labels the dialog from temp, onDateSelected fills startDate and endDate, and the
 * OK button maps temp to a query name and calls openTaxList. The fragment rebuilds its grids when
 * ValueHolder values 1000 or 2000 arrive on EventBus.
 */
package com.solreto.dzsj_nsr.android.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.solreto.dzsj_nsr.android.MyApplication;
import com.solreto.dzsj_nsr.android.R;
import com.solreto.dzsj_nsr.android.activity.BaseFragment;
import com.solreto.dzsj_nsr.android.activity.taxmsg.TaxDetailsActivity;
import com.solreto.dzsj_nsr.android.activity.taxmsg.TaxListActivity;
import com.solreto.dzsj_nsr.android.adapter.TaxAdapter;
import com.solreto.dzsj_nsr.android.utils.CommonUtils;
import com.solreto.dzsj_nsr.android.utils.DateUtils;
import com.solreto.dzsj_nsr.android.utils.event.ValueHolder;
import com.solreto.dzsj_nsr.android.view.DateType;
import com.solreto.dzsj_nsr.android.view.DatePickCallback;
import com.solreto.dzsj_nsr.android.view.DatePickerDialog;
import com.solreto.dzsj_nsr.android.view.ScrollGridView;

import de.greenrobot.event.EventBus;

import java.util.Date;

public class TaxMessageFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, DatePickCallback {
  private TextView taxNameView;
  private ScrollGridView naturalGrid;
  private ScrollGridView personalGrid;
  private ScrollGridView houseGrid;
  private ScrollGridView carBoatGrid;
  private TaxAdapter naturalAdapter, personalAdapter, houseAdapter, carBoatAdapter;
  private LinearLayout companyLayout;
  private TextView titleView, userTypeView;
  private ScrollView contentScrollView;
  /**
   * One picker serves both date fields; the from code it is shown with tells onDateSelected which
   * field to fill.
   */
  DatePickerDialog datePicker;
  /**
   * Picked dates as formatted text. They stay "" until a date is chosen, and "" is what
   * openTaxList receives for a bound left unset.
   */
  String startDate = "", endDate = "";
  /**
   * These fields are bound again to the newest dialog on each showDateDialog call, so onClick and
   * onDateSelected always act on the open dialog.
   */
  TextView shengjiNameTV, endTv, startTv, sbqxTv, txqxTv, okBtn;
  Dialog dialog;
  /**
   * temp is the case code that selects the dialog labels and the OK-button query. selectedPosition
   * is the grid position whose title is used. Both are set in onItemClick before showDateDialog
   * runs.
   */
  int temp, selectedPosition;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    EventBus.getDefault().register(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_taxmsg, container, false);
    initView(view);
    return view;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);


    // Grids are built only after the activity exists, because setupGrids needs app, context and
    // the user data.
    setupGrids();
  }

  /**
   * Appends the array's strings in order, so grid position i shows array item i. The position
   * numbers in onItemClick depend on that order.
   */
  private TaxAdapter fillAdapter(TaxAdapter adapter, int arrayId) {
    String[] title = getResources().getStringArray(arrayId);
    for (int i = 0; i < title.length; i++) {
      adapter.addItem(title[i]);
    }
    return adapter;
  }

  /**
   * Runs on start and again on events 1000 and 2000. Each run builds new adapters, so rebuilding
   * never doubles the items.
   */
  private void setupGrids() {
    // Logged out: the whole menu is hidden and no adapters are built.
    if (!app.isLoggedIn()) {
      contentScrollView.setVisibility(View.GONE);
      return;
    }
    taxNameView.setText(app.getUserData().nsrmc);
    if (TextUtils.equals("GR", app.getUserData().yhxl)) {
      titleView.setText("自然人相关查询");
      companyLayout.setVisibility(View.VISIBLE);
      contentScrollView.setVisibility(View.VISIBLE);
      userTypeView.setVisibility(View.GONE);
      // The four GR adapters get type codes 1 to 4, one for each grid.
      naturalAdapter = new TaxAdapter(context, 1);
      personalAdapter = new TaxAdapter(context, 2);
      houseAdapter = new TaxAdapter(context, 3);
      carBoatAdapter = new TaxAdapter(context, 4);
      naturalGrid.setAdapter(fillAdapter(naturalAdapter, R.array.tax_gr1));
      personalGrid.setAdapter(fillAdapter(personalAdapter, R.array.tax_gr2));
      houseGrid.setAdapter(fillAdapter(houseAdapter, R.array.tax_gr3));
      carBoatGrid.setAdapter(fillAdapter(carBoatAdapter, R.array.tax_gr4));

    } else if (TextUtils.equals("DW", app.getUserData().yhxl)) {
      // DW users fill only the first grid and hide the layout that holds the other three. This is
      // why the DW branch of onItemClick reads every title from naturalAdapter.
      naturalAdapter = new TaxAdapter(context);
      naturalGrid.setAdapter(fillAdapter(naturalAdapter, R.array.tax_dw));
      userTypeView.setVisibility(View.GONE);
      companyLayout.setVisibility(View.GONE);
      contentScrollView.setVisibility(View.VISIBLE);
      titleView.setText("单位纳税人信息查询");
    } else {
      // An unrecognised yhxl shows userTypeView and hides all grids.
      userTypeView.setVisibility(View.VISIBLE);
      contentScrollView.setVisibility(View.GONE);
    }
  }

  public void initView(View view) {
    datePicker = new DatePickerDialog(context, DateType.YEAR_MONTH_DAY);
    taxNameView = (TextView) view.findViewById(R.id.tv_tax_name);
    naturalGrid = (ScrollGridView) view.findViewById(R.id.gv_natural);
    personalGrid = (ScrollGridView) view.findViewById(R.id.gv_personal);
    houseGrid = (ScrollGridView) view.findViewById(R.id.gv_house);
    carBoatGrid = (ScrollGridView) view.findViewById(R.id.gv_car_boat);
    companyLayout = (LinearLayout) view.findViewById(R.id.ll_isCompany);
    titleView = (TextView) view.findViewById(R.id.tv_1);
    userTypeView = (TextView) view.findViewById(R.id.yhxl_tv);
    contentScrollView = (ScrollView) view.findViewById(R.id.scrollview);
    naturalGrid.setOnItemClickListener(this);
    personalGrid.setOnItemClickListener(this);
    houseGrid.setOnItemClickListener(this);
    carBoatGrid.setOnItemClickListener(this);
    datePicker.setDatePickCallback(this);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    if (MyApplication.isFastClick()) {
      return;
    }
    // The DW branch does not check parent, because only naturalGrid has items for DW. Positions 0,
    // 5 and 8 open details, positions 3, 4 and 7 open lists directly, and positions 1, 2, 6, 9 and
    // 10 go through the date dialog.
    if (TextUtils.equals("DW", app.getUserData().yhxl)) {//单位
      if (position == 0) {
        startActivity(new Intent(context, TaxDetailsActivity.class)
            .putExtra("url", "NSRXXORZRRXX").putExtra("title", (String) naturalAdapter.getItem(position))
            .putExtra("temp", position));
      } else if (position == 5) {
        startActivity(new Intent(context, TaxDetailsActivity.class)
            .putExtra("url", "TFYXX").putExtra("title", (String) naturalAdapter.getItem(position))
            .putExtra("temp", position));
      } else if (position == 8) {
        startActivity(new Intent(context, TaxDetailsActivity.class)
            .putExtra("url", "CWZDBAXX").putExtra("title", (String) naturalAdapter.getItem(position))
            .putExtra("temp", position));
      } else if (position == 3) {
        // Direct lists carry the grid position as temp, with empty dates and no isHourse extra.
        openTaxList("CKZHXX", (String) naturalAdapter.getItem(position), position, "", "", 0);
      } else if (position == 4) {
        openTaxList("BGDJXX", (String) naturalAdapter.getItem(position), position, "", "", 0);
      } else if (position == 7) {
        openTaxList("JAXMDJXX", (String) naturalAdapter.getItem(position), position, "", "", 0);
      } else if (position == 1) {
        // Example: tapping position 6 sets temp 16 and selectedPosition 6. The dialog then shows
        // the validity labels, and OK opens KFXMDJXX with the title of item 6 and temp 6.
        temp = 11;
        selectedPosition = position;
        showDateDialog();
      } else if (position == 2) {
        temp = 12;
        selectedPosition = position;
        showDateDialog();
      } else if (position == 6) {
        temp = 16;
        selectedPosition = position;
        showDateDialog();
      } else if (position == 9) {
        temp = 19;
        selectedPosition = position;
        showDateDialog();
      } else if (position == 10) {
        temp = 110;
        selectedPosition = position;
        showDateDialog();
      }
    } else if (TextUtils.equals("GR", app.getUserData().yhxl)) {//个人
      // In GR mode each grid is told apart by parent. A position with no branch here, such as
      // naturalGrid position 1, does nothing.
      if (naturalGrid == parent) {
        if (position == 0) {
          startActivity(new Intent(context, TaxDetailsActivity.class)
              .putExtra("url", "NSRXXORZRRXX").putExtra("title", (String) naturalAdapter.getItem(position))
              .putExtra("temp", position));
        }
      } else if (personalGrid == parent) {
        if (position == 0) {
          temp = 20;
          selectedPosition = position;
          showDateDialog();
        } else if (position == 1) {
          temp = 21;
          selectedPosition = position;
          // Position 1 skips the dialog and sends temp 21, not the position, with empty dates.
          openTaxList("GRSDSSEWYZXSBXXCX", (String) personalAdapter.getItem(position), temp, "", "", 0);
        } else if (position == 2) {
          temp = 22;
          selectedPosition = position;
          showDateDialog();
        } else if (position == 3) {
          temp = 23;
          selectedPosition = position;
          showDateDialog();
        }
      } else if (houseGrid == parent) {
        if (position == 0) {
          temp = 31;
          // House queries pass isHourse 11 and land queries pass 22, so TaxListActivity receives
          // the extra only for these two items.
          openTaxList("FWZYXXCX", (String) houseAdapter.getItem(position), temp, "", "", 11);
        } else if (position == 1) {
          temp = 32;
          openTaxList("TDZYXXCX", (String) houseAdapter.getItem(position), temp, "", "", 22);
        }
      } else if (carBoatGrid == parent) {
        if (position == 0) {
          temp = 41;
          openTaxList("CLXXCX", (String) carBoatAdapter.getItem(position), temp, "", "", 0);
        } else if (position == 1) {
          temp = 42;
          openTaxList("CBXXCX", (String) carBoatAdapter.getItem(position), temp, "", "", 0);
        }

      }
    }
  }

  /**
   * 打开列表页面
   *
   * @param url       接口URL
   * @param title     标题
   * @param temp      哪个标题的请求
   * @param startTime 开始时间
   * @param endTime   结束时间
   */
  private void openTaxList(String url, String title, int temp, String startTime, String endTime, int isHourse) {
    Intent intent = new Intent(context, TaxListActivity.class);
    intent.putExtra("url", url);
    intent.putExtra("title", title);
    intent.putExtra("temp", temp);
    intent.putExtra("startTime", startTime);
    intent.putExtra("endTime", endTime);
    // A value of 0 means the extra is left out entirely, not stored as 0.
    if (isHourse != 0) {//房屋，土地信息区分跳转
      intent.putExtra("isHourse", isHourse);
    }
    startActivity(intent);
  }


  //开始时间、结束时间弹窗选择
  private void showDateDialog() {
    // 新弹窗的日期为空，上次取消的弹窗里选的日期不再带入
    startDate = "";
    endDate = "";
    // A new Dialog is built on every call, so labels and listeners never carry over from an
    // earlier one.
    dialog = new Dialog(context, R.style.DefaultDialog);
    dialog.setCancelable(true);
    dialog.setCanceledOnTouchOutside(true);
    dialog.setContentView(R.layout.dialog_tax);
    shengjiNameTV = (TextView) dialog.findViewById(R.id.tv_start_name);
    endTv = (TextView) dialog.findViewById(R.id.tv_end_name);
    startTv = (TextView) dialog.findViewById(R.id.tv_declare_start);
    sbqxTv = (TextView) dialog.findViewById(R.id.tv_declare_end);
    txqxTv = (TextView) dialog.findViewById(R.id.btn_left);
    okBtn = (TextView) dialog.findViewById(R.id.btn_right);

    // Every temp value that reaches this method is listed in one of the three label groups: 11,
    // then 12/16/19/110, then 20/22/23.
    switch (temp) {
      case 11:
        shengjiNameTV.setText("认定所属期起");
        endTv.setText("认定所属期止");
        break;
      case 12:
      case 16:
      case 19:
      case 110:
        shengjiNameTV.setText("有效期起");
        endTv.setText("有效期止");
        break;
      case 20:
      case 22:
      case 23:
        shengjiNameTV.setText("税款所属期起");
        endTv.setText("税款所属期止");
        break;
    }
    // The two date fields, cancel and OK all route to this fragment's onClick, which switches on
    // view id.
    startTv.setOnClickListener(this);
    sbqxTv.setOnClickListener(this);
    txqxTv.setOnClickListener(this);
    okBtn.setOnClickListener(this);
    CommonUtils.fitDialogToScreen(dialog, context);
    dialog.show();
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.tv_declare_start://申报期起
        // The from codes 1 and 2 match the two branches of onDateSelected, and the picker is given
        // the current date.
        datePicker.showPicker(startTv, 1, new Date());
        break;
      case R.id.tv_declare_end://申报期止
        datePicker.showPicker(sbqxTv, 2, new Date());
        break;
      case R.id.btn_left://取消
        dialog.dismiss();
        break;
      case R.id.btn_right://确定
        // The DW codes 11 to 110 pass selectedPosition as temp, while the GR codes 20 to 23 pass
        // temp itself. Example: GR personal position 2 sends temp 22 with the GRSDSKJSBXXCX query.
        switch (temp) {
          case 11:
            openTaxList("SFZRDXX", (String) naturalAdapter.getItem(selectedPosition), selectedPosition, startDate, endDate, 0);
            break;
          case 12:
            openTaxList("TZFXX", (String) naturalAdapter.getItem(selectedPosition), selectedPosition, startDate, endDate, 0);
            break;
          case 16:
            openTaxList("KFXMDJXX", (String) naturalAdapter.getItem(selectedPosition), selectedPosition, startDate, endDate, 0);
            break;
          case 19:
            openTaxList("SBFQSXX", (String) naturalAdapter.getItem(selectedPosition), selectedPosition, startDate, endDate, 0);
            break;
          case 110:
            openTaxList("SBXXCX", (String) naturalAdapter.getItem(selectedPosition), selectedPosition, startDate, endDate, 0);
            break;
          case 20:
            openTaxList("GRSDSSBXXCX", (String) personalAdapter.getItem(selectedPosition), temp, startDate, endDate, 0);
            break;
          case 22:
            openTaxList("GRSDSKJSBXXCX", (String) personalAdapter.getItem(selectedPosition), temp, startDate, endDate, 0);
            break;
          case 23:
            openTaxList("GRZFFCSZBXXCX", (String) personalAdapter.getItem(selectedPosition), temp, startDate, endDate, 0);
            break;
        }
        // If no date was picked, the empty strings are sent as they are. Resetting after the call
        // clears them for the next dialog as well.
        startDate = "";
        endDate = "";
        dialog.dismiss();
        break;
    }
  }


  @Override
  public final void onDateSelected(Date date, int from) {
    if (from == 1) {
      startTv.setText(DateUtils.formatDate(date));
      // The value is read back from the view, so the stored string is exactly the text
      // DateUtils.formatDate displayed.
      startDate = startTv.getText().toString();
    } else if (from == 2) {
      sbqxTv.setText(DateUtils.formatDate(date));
      endDate = sbqxTv.getText().toString();
    }
  }

  public void onEventMainThread(ValueHolder event) {
    // Event 2000 is posted by LogoutListener after user data is cleared. The rebuild then takes
    // the logged-out branch and hides the menu.
    if (event.getValue() == 1000 || event.getValue() == 2000) {
      setupGrids();
    }
  }
}
