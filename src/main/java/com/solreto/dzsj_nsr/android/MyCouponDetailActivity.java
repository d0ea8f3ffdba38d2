/*
 * Shows one coupon's details and lets the user redeem it. The id from the launching intent is
 * stored in uCouponDetail. A background thread fetches the details through MyCouponService, and
 * mHandler fills the views and draws a QR code of the id on the main thread. Confirm opens a
 * dialog whose accept button starts a second thread to redeem the coupon. mHandler2 then maps the
 * returned state to a hint and calls the list screen's callback on success.
 */
package com.solreto.dzsj_nsr.android;

import android.app.AlertDialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.common.QRCode;
import com.solreto.dzsj_nsr.model.UCouponDetail;
import com.solreto.dzsj_nsr.model.UseCouponDetail;
import com.solreto.dzsj_nsr.service.MyCouponService;
import com.solreto.dzsj_nsr.ui.utils.BaseActivity;
import com.solreto.dzsj_nsr.ui.utils.CommunalView;
import com.solreto.dzsj_nsr.ui.utils.ProgressDialogUtil;

/**
 * 优惠券详情
 * 
 */

public class MyCouponDetailActivity extends BaseActivity{
	/**
	 * This holds the id before loading and is then replaced by the service result, which the views
	 * and the redeem thread read.
	 */
	private UCouponDetail uCouponDetail;
	private UseCouponDetail useCouponDetail;
	private TextView c_name;
	private TextView b_name;
	private TextView time;
	private TextView c_degree;
	private TextView c_score;
	private TextView ct_name;
	private TextView c_detail;
	private TextView hint;
	private ImageView mycoupon_sdcode;
	private ProgressDialogUtil pgd;
	private Button confirm_btn;
	private Button share_btn;
	private Resources resources;
	/**
	 * This is read from MyCouponListActivity's static callback during init.
	 */
	private ICallBack event;
	private DisplayMetrics dm;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mycoupon_detail);
		
		setTitle("优惠券详情");
		
		init();
		// Offline, only a toast is shown and the detail views stay unfilled.
		if(isNetworkAvailable()){
			pgd.show();
			mThread = new Thread(runnable);
			mThread.start();
		} else {
			this.toast("网络请求失败，请检查您的网络设置.");
		}
	}
	
	private void init(){
		uCouponDetail = new UCouponDetail();
		
		pgd = new ProgressDialogUtil(this, "正在加载......");
		c_name = (TextView)findViewById(R.id.mycoupon_name);
		b_name = (TextView)findViewById(R.id.mycoupon_storeName);
		time = (TextView)findViewById(R.id.mycoupon_time);
		c_degree = (TextView)findViewById(R.id.mycoupon_degree);
		c_score = (TextView)findViewById(R.id.mycoupon_score);
		ct_name = (TextView)findViewById(R.id.mycoupon_type);
		c_detail = (TextView)findViewById(R.id.mycoupon_detail);
		mycoupon_sdcode = (ImageView)findViewById(R.id.mycoupon_sdcode);
		// The id must be stored before the load thread starts, because that thread passes it to
		// the service.
		uCouponDetail.setRur_id(getIntent().getStringExtra("id"));

		dm = new DisplayMetrics();
		// The screen width sizes the QR code at half the width on each side. For example, a
		// 1080-pixel-wide screen gives a 540 by 540 image.
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		
		resources = getResources();
        confirm_btn = (Button) findViewById(R.id.confirm_btn);
        hint = (TextView) findViewById(R.id.confirm_detail_hint);
        
        event = MyCouponListActivity.callback;
        
        share_btn = (Button) findViewById(R.id.share_btn);//分享按钮
        share_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
            			CommunalView.share(MyCouponDetailActivity.this,
            		    "”金税通网络发票查验”君为你辨别发票真伪，为你跪献免费打折券，轻戳一下，获得超多折扣：网址【http://www.coupon-portal.example/app/index.html】");
            	
            }
        });        
	}
	
	/**
	 * 
	 * 使用优惠券
	 */
    public void Confirm(View v) {
        String msg = "您确认立即使用此优惠券吗？";
        String btnMsg = "立即使用";
        showAlertDialog(msg, btnMsg);
    }
	
	private void showAlertDialog(String msg, String btnMsg) {
        final AlertDialog dlg = new AlertDialog.Builder(this).create();
        //点击屏幕外不消失
        dlg.setCanceledOnTouchOutside(false);
        // The first listener only closes the dialog. The second checks the network again, closes
        // the dialog, shows progress and starts the redeem thread.
        exit(dlg, Html.fromHtml(msg).toString(),resources.getString(R.string.cancel),btnMsg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.cancel();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	if(isNetworkAvailable()){
            		dlg.cancel();
        			pgd.show();
                	mThread2 = new Thread(runnable2);
                	mThread2.start();
        		} else {
        			toast("网络请求失败，请检查您的网络设置.");
        		}

            }
        }, false);
    }

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			pgd.hide();
			// The load thread sends 1 when isState is true and 0 otherwise, so only success fills
			// the views; failure shows the service's info text.
			if(msg.what>0){//处理成功操作
				c_name.setText(uCouponDetail.getC_name());
				b_name.setText(uCouponDetail.getS_name());
				time.setText(uCouponDetail.getC_begin_time()+"至"+uCouponDetail.getC_end_time());
				c_degree.setText(uCouponDetail.getC_degree());
				c_score.setText(uCouponDetail.getC_score()+"");
				ct_name.setText(uCouponDetail.getCt_name());
				// The detail is HTML turned into styled text, but joining it to the prefix keeps
				// only its plain text.
				c_detail.setText("备注 :"+Html.fromHtml(uCouponDetail.getC_detail()));
				//生成二维码
				mycoupon_sdcode.setImageBitmap(QRCode.createImage(uCouponDetail.getRur_id(),dm.widthPixels/2,dm.widthPixels/2));
			}else{//处理失败
				toast(uCouponDetail.getInfo());
			}
		}
	};

	private Thread mThread;
	
	Runnable runnable = new Runnable() {

		@Override
		public void run() {

			MyCouponService service = new MyCouponService();
			// This runs off the main thread so the service call does not block the UI; views are
			// only touched in the handlers.
			uCouponDetail = service.queryMyCouponDetails(uCouponDetail.getRur_id());
			mHandler.sendEmptyMessage(uCouponDetail.isState() ? 1 : 0);
		}

	};
	
	private Thread mThread2;
	
	Runnable runnable2 = new Runnable() {

		@Override
		public void run() {

			MyCouponService service = new MyCouponService();
			useCouponDetail = service.useMyCouponDetails(uCouponDetail.getRur_id());
			// The raw return state becomes the message code. For example, -15 arrives as what -15
			// and selects the expired branch.
			mHandler2.sendEmptyMessage(useCouponDetail.getReturn_state());
		}

	};
	
	private Handler mHandler2 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			pgd.hide();
			if(msg.what>0){//处理成功操作
				customToast("使用成功!");
				hint.setText("使用成功!");
                confirm_btn.setVisibility(View.GONE);
                //设置 listview Item使用优惠券成功
                
                event.onSuccess();
			}else{//处理失败
				// Codes -4, -15, -17 and -18 also hide the button, while -1 and 0 leave it
				// visible. Any other non-positive code shows the service's info text instead of a
				// hint.
				switch (useCouponDetail.getReturn_state()) {
				case -1://处理异常
		            hint.setText("处理异常!");
					break;
				case -4://用户登录过期
		            hint.setText("用户登录过期!");
		            confirm_btn.setVisibility(View.GONE);
					break;
				case -15://优惠券已过期
		            hint.setText("该优惠卷已过期!");
		            confirm_btn.setVisibility(View.GONE);
					break;
				case -17://优惠券已使用
		            hint.setText("该优惠卷已使用过!");
		            confirm_btn.setVisibility(View.GONE);
					break;
				case -18://优惠券不存在
		            hint.setText("该优惠卷不存在!");
		            confirm_btn.setVisibility(View.GONE);
					break;
				case 0://处理失败
		            hint.setText("处理失败!");
					break;
				default:
					toast(useCouponDetail.getInfo());
					break;
				}
			}
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity and still passes the event on to the superclass.
		if(keyCode == KeyEvent.KEYCODE_BACK) {  
            finish();}
        return super.onKeyDown(keyCode, event);
    }
	
	/**
	 * The instance read from MyCouponListActivity.callback receives onSuccess after a redemption
	 * returns a positive state.
	 */
	public interface ICallBack{
    	public void onSuccess();
    }
}
