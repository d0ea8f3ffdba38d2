/*
 * Loads the list of preset security questions, and the question a given phone number has set,
 * through CommunalService.getInitial, and maps the JSON into model objects. Neither method throws:
 * on failure it sets the model's state to false and its info to a retry message.
 */
package com.solreto.dzsj_nsr.service;

import com.solreto.dzsj_nsr.hand.InterFace;
import com.solreto.dzsj_nsr.model.USecQuestion;
import com.solreto.dzsj_nsr.model.USecQuestions;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserQuestionService {
    private static UserQuestionService service = null;
    /**
     * Creates the single instance on the first call and returns that same object afterwards; the
     * constructor is private.
     */
    public static UserQuestionService getService(){
    	if(service == null){
    		service = new UserQuestionService();
    	}
    	return service;
    }

    private UserQuestionService(){
    }

    /** 查询预设问题*/
	public USecQuestions query(){
		USecQuestions us = new USecQuestions();
		try {
			String str =CommunalService
					.getInitial(InterFace.Handle.QUESTION_QUERY).toString();
			JSONArray arr = new JSONArray(str);
			// code and name are parallel arrays, with index i of each taken from the same JSON
			// object; an empty array yields two empty arrays with state true.
			String[] code = new String[arr.length()];
			String[] name = new String[arr.length()];
			for(int i = 0;i<arr.length();i++){
				JSONObject j = arr.getJSONObject(i);
				code[i] = j.getString("s_code");
				name[i] = j.getString("s_content");
			}
			us.setListcode(code);
			us.setListName(name);
			us.setState(true);
			return us;
		} catch (Exception e) {
			us.setState(false);
			us.setInfo("数据异常，请稍后再试！");
		}
		return us;
	}

	/** 查询用户预设问题*/
	public USecQuestion query(String phone){
		USecQuestion us = new USecQuestion();
		try {
			JSONObject data =  CommunalService.getInitial(InterFace.Handle.USER_QUESTION, phone, us);
			// getInitial is handed us, and the fields are copied from data only when us reports
			// success afterwards; otherwise us is returned as it stands.
			if (us.isState()) {
				us.setState(true);
				us.setS_code(data.getString("s_code"));
				us.setS_content(data.getString("s_content"));
				us.setS_status(data.getString("s_status"));
				return us;
			}
		} catch (Exception e) {
			us.setState(false);
			us.setInfo("数据异常，请稍后再试！");
		}
		return us;
	}

}
