/*
 * Fetches the user's prize-winning and donated invoice records page by page and builds a Page of
 * ULottery from each CommunalService.getInitial reply. Both methods send the same page, rows,
 * isPage and isRunLottery map. They read the total row count only on the first page and append
 * parsed entries to a list the caller holds, so later pages build on earlier ones. The constructor
 * is private, so getService hands out one shared instance.
 */
package com.solreto.dzsj_nsr.service;

import com.solreto.dzsj_nsr.hand.InterFace;
import com.solreto.dzsj_nsr.model.Page;
import com.solreto.dzsj_nsr.model.ULottery;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyLotteryService {

	/**
	 * Created lazily on the first getService call and reused after that.
	 */
	private static MyLotteryService service = null;

	public static MyLotteryService getService() {
		if (service == null) {
			service = new MyLotteryService();
		}
		return service;
	}

	private MyLotteryService() {
	};

	/***
	 * 我的中奖号码
	 * 
	 * @param page
	 *            页码
	 * @param pageSise
	 *            每一页的个数
	 * @param falg
	 *            是否分页
	 * @param isRunLottery
	 * @param list
	 * @return
	 */
	public Page<ULottery> list_lottery(int page, int pageSise, boolean falg,
			boolean isRunLottery, List<ULottery> list) {
		// sc is passed into getInitial as well as returned, so its state flag carries the outcome
		// of the request; failure paths only set state to false and, on exceptions, set the
		// generic retry message.
		Page<ULottery> sc = new Page<ULottery>();
		try {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("page", page);
			map.put("rows", pageSise);
			map.put("isPage", falg);
			map.put("isRunLottery", isRunLottery);
			JSONObject jb = CommunalService.getInitial(
					InterFace.Handle.MY_LOTTERY_POOL, map, sc);

			if (sc.isState() && jb != null) {
				// Page 1 drops the caller's list and starts a new one. For later pages the caller
				// must pass the list from the previous call, because a null list makes add throw
				// and the method then returns state false.
				if (page == 1) {
					list = new ArrayList<ULottery>();
					sc.setRows(jb.getInt("rows"));
				}

				JSONArray arr = jb.getJSONArray("list");
				for (int i = 0; i < arr.length(); i++) {
					JSONObject j = arr.getJSONObject(i);
					ULottery ul = new ULottery();
					ul.setI_id(j.getString("i_id"));
					ul.setI_fpdm(j.getString("i_fpdm"));
					ul.setI_fphm(j.getString("i_fphm"));
					ul.setCheckTime(j.getString("checkTime"));
					// prize is read only when isRunLottery is true, so entries without that key
					// still parse when it is false.
					if (isRunLottery) {
						ul.setPrize(j.getString("prize"));
					}

					list.add(ul);
				}
				sc.setList(list);
			} else {
				sc.setState(false);
			}

			return sc;
		} catch (Exception e) {
			sc.setState(false);
			sc.setInfo("数据异常，请稍后再试！");
			return sc;
		}
	}

	/***
	 * 我的捐赠列表
	 * 
	 * @param page
	 *            页码
	 * @param pageSise
	 *            每一页的个数
	 * @param falg
	 *            是否分页
	 * @param isRunLottery
	 * @param list
	 * @return
	 */
	public Page<ULottery> list_donate(int page, int pageSise, boolean falg,
			boolean isRunLottery, List<ULottery> list) {
		Page<ULottery> sc = new Page<ULottery>();
		try {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("page", page);
			map.put("rows", pageSise);
			map.put("isPage", falg);
			map.put("isRunLottery", isRunLottery);
			JSONObject jb = CommunalService.getInitial(
					InterFace.Handle.MY_DONATE_POOL, map, sc);

			if (sc.isState() && jb != null) {
				// Same first-page reset as list_lottery; these entries carry c_name instead of the
				// id, check time and prize.
				if (page == 1) {
					sc.setRows(jb.getInt("rows"));
					list = new ArrayList<ULottery>();
				}
				JSONArray arr = jb.getJSONArray("list");
				for (int i = 0; i < arr.length(); i++) {
					JSONObject j = arr.getJSONObject(i);
					ULottery ul = new ULottery();
					ul.setI_fpdm(j.getString("i_fpdm"));
					ul.setI_fphm(j.getString("i_fphm"));
					ul.setC_name(j.getString("c_name"));
					list.add(ul);
				}
				sc.setList(list);
			} else {
				sc.setState(false);
			}

			return sc;
		} catch (Exception e) {
			sc.setState(false);
			sc.setInfo("数据异常，请稍后再试！");
			return sc;
		}
	}

}
