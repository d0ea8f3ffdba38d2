/*
 * Shows the signed-in user's reward summary and links to the coupon, lottery, donation, score and
 * other screens. init() binds the views and fills them with zero placeholders. Each onResume then
 * shows the progress dialog and starts the load task, which calls UUserService.load_lemi() off the
 * UI thread. onPostExecute hides the dialog and, when the result's state is set, writes the
 * counts, badge icons and level logo into the views. The navigation handlers take a View, so they
 * are usable as layout onClick targets; each one checks the network before starting its activity.
 */
package com.solreto.dzsj_nsr.android;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nornenix.android.utils.StringUtil;
import com.solreto.dzsj_nsr.android.donate.DonateMainActivity;
import com.solreto.dzsj_nsr.android.lottery.LotteryMainActivity;
import com.solreto.dzsj_nsr.model.ULemiInfo;
import com.solreto.dzsj_nsr.service.UUserService;
import com.solreto.dzsj_nsr.ui.utils.BaseActivity;
import com.solreto.dzsj_nsr.ui.utils.ProgressDialogUtil;

public class LemiActivity extends BaseActivity implements View.OnClickListener {
	
	private TextView like_total;//爱心
	private TextView check_total;//查验
	private TextView score_total;//积分
	private TextView coupon_total;//代金劵
	private TextView lottery_total;//摇号
	private TextView not_coupon_num;//未使用代金劵
	private TextView current_lottery_total;
	private ImageView user_leve_image;
	private TextView current_donate_total;//捐赠
	private TextView userName;
	private TextView donate_total;
	private LinearLayout level_layout;
	/**
	 * Created in init() and shown before each load; the load task hides it, so init() must run
	 * before onResume.
	 */
	private ProgressDialogUtil pgd;
	Display display;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lemi);
		// Runs before the first onResume, so every view field is bound by the time the load task
		// writes to it.
		init();
	}
	
	private void init() {
		// The dialog is set cancelable, so the user can dismiss it while the request is still
		// running.
		pgd=new ProgressDialogUtil(this, "正在加载......");
		pgd.setCanselable(true);
		WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		//得到当前屏幕
		display = manager.getDefaultDisplay();
		like_total=(TextView) findViewById(R.id.like_total);
		check_total=(TextView) findViewById(R.id.check_total);
		score_total=(TextView) findViewById(R.id.score_total);
		userName=(TextView) findViewById(R.id.userName);
		coupon_total=(TextView) findViewById(R.id.coupon_total);
		not_coupon_num=(TextView) findViewById(R.id.not_coupon_num);
		lottery_total=(TextView) findViewById(R.id.lottery_total);
		current_lottery_total=(TextView) findViewById(R.id.current_lottery_total);
		donate_total=(TextView) findViewById(R.id.donate_total);
		current_donate_total=(TextView) findViewById(R.id.current_donate_total);
		level_layout=(LinearLayout) findViewById(R.id.level_layout);
		user_leve_image=(ImageView) findViewById(R.id.user_leve_image);
		
		//窄屏时缩小用户名字号
		if(display.getWidth()<=540){
			userName.setTextSize(14);
		}
		// Placeholders shown until load_lemi() returns; onPostExecute replaces them using the same
		// label and unit pattern.
		like_total.setText("爱心	"+" 颗");
		check_total.setText("查验	"+" 张");
		score_total.setText("积分");
		coupon_total.setText("总共0张");
		not_coupon_num.setText("0张");
		lottery_total.setText("总共0张");
		current_lottery_total.setText("0张");
		donate_total.setText("总共0张");
		current_donate_total.setText("0张");
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// onResume runs on every return to the foreground, including after closing any screen
		// opened below, so the counts are reloaded each time.
		if(isNetworkAvailable()){
			pgd.show();
			new load().execute();
		}else{
			toast("网络请求失败，请检查您的网络设置.");
		}
	}

	@Override
	public void onClick(View v) {
		
	}
	
	/**
	 * 我的代金券
	 * @param v
	 */
	public void myCoupon(View v){
		// Every navigation handler follows the same pattern: start the target screen only when
		// isNetworkAvailable() is true, and otherwise show the same network-failure toast.
		if(isNetworkAvailable()){
			Intent intent=new Intent(this,MyCouponListActivity.class);
			startActivity(intent);
		}else{
			toast("网络请求失败，请检查您的网络设置.");
		}
	}
	
	/**
	 * 摇号
	 * @param v
	 */
	public void myLottery(View v){
		if(isNetworkAvailable()){
			Intent intent=new Intent(this,LotteryMainActivity.class);
			startActivity(intent);
		}else{
			toast("网络请求失败，请检查您的网络设置.");
		}
	}
	
	public void perBarcode(View v){
		if(isNetworkAvailable()){
			Intent intent;
			intent = new Intent(this, BusinessActivity.class);
			startActivity(intent);
		}else{
			toast("网络请求失败，请检查您的网络设置.");
		}
	}
	
	/**
	 * 积分查询
	 * @param v
	 */
	public void scoreSearch(View v){
		if(isNetworkAvailable()){
			Intent intent=new Intent(this,MyScoreActivity.class);
			startActivity(intent);
		}else{
			toast("网络请求失败，请检查您的网络设置.");
		}
	}
	
	
	/**
	 * 捐助
	 * @param v
	 */
	public void donate(View v){
		if(isNetworkAvailable()){
			Intent intent=new Intent(this,DonateMainActivity.class);
			startActivity(intent);
		}else{
			toast("网络请求失败，请检查您的网络设置.");
		}
	}
	
	public void perSearch(View v){
		if(isNetworkAvailable()){
			Intent intent;
			intent = new Intent(this, PerfectActivity.class);
			startActivity(intent);
		}else{
			toast("网络请求失败，请检查您的网络设置.");
		}
	}
	
	/**
     * 动态创建imageView
     * @param context
     * @param resid
     * @return imageview
     */
    private ImageView addImage(Context context,int resid){
    	ImageView iv=new ImageView(context);
    	LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    	iv.setLayoutParams(lp);
    	iv.setPadding(10, 0, 0, 0);
    	iv.setBackgroundResource(resid);
    	return iv;
    }
    
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The back key is still passed on to super afterwards, so default back handling runs
			// after logoutSystemToast().
			logoutSystemToast();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Runs load_lemi() on a background thread; onPostExecute then applies the result on the UI
	 * thread.
	 */
	class load extends AsyncTask<String, String, ULemiInfo> {

		@Override
		protected ULemiInfo doInBackground(String... params) {
			UUserService service = UUserService.getService();
			ULemiInfo u = service.load_lemi();
			return u;
		}

		@Override
		protected void onPostExecute(ULemiInfo result) {
			// The dialog is hidden before the state check, so it also closes when the load reports
			// failure; in that case the views keep their previous text.
			pgd.hide();
			if(result.isState()){
				like_total.setText(new StringBuffer("爱心	").append(result.getG_love()).append("颗"));
				check_total.setText(new StringBuffer("查验	").append(result.getG_query_count()).append("张"));
				score_total.setText(new StringBuffer("积分	").append(result.getUserTotalScore()));
				// The user name is replaced only when the returned name has text, so an empty name
				// leaves the existing text unchanged.
				if(StringUtil.hasText(result.getU_name())){
					userName.setText(result.getU_name());
				}
				coupon_total.setText(new StringBuffer("总共").append(String.valueOf(result.getReceiveUsedRecordAllCount())).append("张"));
				not_coupon_num.setText(new StringBuffer(  String.valueOf(result.getReceiveUsedRecordCount())).append("张"));
				lottery_total.setText(new StringBuffer("总共").append(String.valueOf(result.getAllInvocePoolCount())).append("张"));
				current_lottery_total.setText(new StringBuffer( String.valueOf(result.getWiteInvocePoolCount())).append("张"));
				donate_total.setText(new StringBuffer("总共").append(String.valueOf(result.getAllDonateCount())).append("张"));
				current_donate_total.setText(new StringBuffer(String.valueOf(result.getWiteDonateCount())).append("张"));
				// The old badges are cleared first, so repeated onResume loads do not pile icons
				// up.
				level_layout.removeAllViews();
				// Badges are added in the order cups, medals, bolts, one icon per unit; for
				// example, cup=2, medal=1 and bolt=0 gives level_three, level_three, level_two.
				if(result.getCup()>0){
					for (int i = 1; i <= result.getCup(); i++) {
						level_layout.addView(addImage(getApplicationContext(), R.drawable.level_three));
					}
				}
				if(result.getMedal()>0){
					for (int i = 1; i <= result.getMedal(); i++) {
						level_layout.addView(addImage(getApplicationContext(), R.drawable.level_two));
					}
				}
				if(result.getBolt()>0){
					for (int i = 1; i <= result.getBolt(); i++) {
						level_layout.addView(addImage(getApplicationContext(), R.drawable.level_one));
					}
				}
				// A title of 0 or 1 maps to logo one, 2 to logo two, 3 to logo three, and anything
				// above 3 to logo four; a negative title leaves the current background unchanged.
				if(result.getTitle()==1||result.getTitle()==0){
					user_leve_image.setBackgroundResource(R.drawable.logo_level_one);
				}else if(result.getTitle()==2){
					user_leve_image.setBackgroundResource(R.drawable.logo_level_two);
				}else if(result.getTitle()==3){
					user_leve_image.setBackgroundResource(R.drawable.logo_level_three);
				}else if(result.getTitle()>3){
					user_leve_image.setBackgroundResource(R.drawable.logo_level_four);
				}
			}
		}
	}
}
