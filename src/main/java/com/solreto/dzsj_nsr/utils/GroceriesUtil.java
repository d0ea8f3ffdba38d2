/*
 * Two helpers for meeting screens: longTime packs a date and time into a yyyyMMddHHmm number, and
 * sureJudge joins a filter form's non-empty fields into one labelled, semicolon-separated summary.
 */
package com.solreto.dzsj_nsr.utils;

import android.widget.EditText;
import android.widget.TextView;

public class GroceriesUtil{
	
	/**
	 * 时间格式转换为long类型
	 * @param year 
	 * @param monthOfYear
	 * @param dayOfMonth
	 * @param hour
	 * @param minute
	 * @return
	 */
	public long longTime(int year,int monthOfYear,int dayOfMonth,int hour,int minute){
		// Each part is padded only when it has one digit, and the month is used as given, so a
		// zero-based month must be adjusted by the caller; 2015, 3, 7, 9, 5 gives 201503070905.
		String stryear=String.valueOf(year);
		String strmonth=String.valueOf(monthOfYear);
		if(strmonth.length()==1){//如果是一位数，在前面添加0
			strmonth="0"+strmonth;
		}
		String strday=String.valueOf(dayOfMonth);
		if(strday.length()==1){//如果是一位数，在前面添加0
			strday="0"+strday;
		}
		String strhour=String.valueOf(hour);
		if(strhour.length()==1){//如果是一位数，在前面添加0
			strhour="0"+strhour;
		}
		String strminute=String.valueOf(minute);
		if(strminute.length()==1){//如果是一位数，在前面添加0
			strminute="0"+strminute;
		}
		
		String strtime=stryear+strmonth+strday+strhour+strminute;
		String tmpStr="";
		// Only digits and dots are kept, so a minus sign from a negative part is dropped; a part
		// of 100 or more stays three digits and shifts every later part.
		if(strtime.length()>0){
            for(int i = 0 ;i < strtime.length();i++){
                    String tmp = strtime.charAt(i)+"";
                    if(tmp.matches("[0-9.]")){
                            tmpStr += tmp;
                    }
            }
    }
		strtime=tmpStr;
		// A dot left in the string would make Long.parseLong throw NumberFormatException.
		long inttime=Long.parseLong(strtime);
		return inttime;
	}
	
	
	/**
	 * 子菜单设置页面，确定Dialog，进行判断输入的数据拼接成字符串返回,如果所有条件都为空，则没有可以提交的字符串
	 * @param etMeetingname
	 * @param startTime
	 * @param startTimeEnd
	 * @param overTime
	 * @param overTimeEnd
	 * @param tvRank
	 * @param tvReceipt
	 * @return
	 */
	public String sureJudge(EditText etMeetingname,TextView startTime,TextView startTimeEnd,TextView overTime,TextView overTimeEnd,TextView tvRank,TextView tvReceipt){
		//会议名称
		String strName = etMeetingname.getText().toString();
		// An empty field adds nothing; otherwise it becomes its label, the text and a semicolon.
		if(strName.equals("")||strName.length()==0){
			strName="";
		}else{
			strName="会议名称："+strName+";";
		}
		//开始时间
		String strstartTime = startTime.getText().toString();
		if(strstartTime.equals("")||strstartTime.length()==0){
			strstartTime="";
		}else{
			strstartTime="开始时间："+strstartTime+";";
		}
		//开始-之后时间
		String strstartTimeEnd = startTimeEnd.getText().toString();
		if(strstartTimeEnd.equals("")||strstartTimeEnd.length()==0){
			strstartTimeEnd="";
		}else{
			// With a range end present, the start's trailing semicolon is cut so the two read as
			// one range: start A and end B give "开始时间：A-B;". If the start is empty, the end
			// appears alone as "-B;".
			if(strstartTime.length()>0){
				strstartTime = strstartTime.substring(0, strstartTime.length()-1);//如果存在后面的时间，去掉前面时间的最后一个分号
			}
			strstartTimeEnd="-"+strstartTimeEnd+";";
		}
		//结束时间
		String stroverTime = overTime.getText().toString();
		if(stroverTime.equals("")||stroverTime.length()==0){
			stroverTime="";
		}else{
			stroverTime="结束时间："+stroverTime+";";
		}
		//结束-之后时间
		String stroverTimeEnd = overTimeEnd.getText().toString();
		if(stroverTimeEnd.equals("")||stroverTimeEnd.length()==0){
			stroverTimeEnd="";
		}else{
			if(stroverTime.length()>0){
				stroverTime=stroverTime.substring(0, stroverTime.length()-1);//如果存在后面的时间，去掉前面时间的最后一个分号
			}
			stroverTimeEnd="-"+stroverTimeEnd+";";
		}
		//级别
		String strtvRank ="";
		// Only the exact text "无" leaves the rank out; any other text, even an empty one, is added
		// with its label. Status follows the same rule.
		if(tvRank.getText().toString().equals("无")){
			strtvRank="";
		}else{
			strtvRank="级别："+tvRank.getText().toString()+";";
			
		}
		//状态
		String strtvReceipt = "";
		if(tvReceipt.getText().toString().equals("无")){
			strtvReceipt="";
		}else{
			strtvReceipt="状态："+tvReceipt.getText().toString()+";";
			
		}
		
		//拼接所有数据,返回
		String result=strName+strstartTime+strstartTimeEnd+stroverTime+stroverTimeEnd+strtvRank+strtvReceipt;
		return result;
		
	}
	
}
