/*
 * Builds a QR code bitmap from text and parses scanned QR text into header and body pairs.
 * createImage encodes with UTF-8 and paints each module black or white. AnalyticQRCode splits the
 * text into fields at line breaks or semicolons and cuts each field at its last colon. QRName
 * reads the name field from that map.
 */
package com.google.zxing.common;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

public class QRCode {
	public static Bitmap createImage(String strContents,int QR_WIDTH,int QR_HEIGHT) {
        Bitmap bitmap;
        
        try {
			// Null or empty text gives null rather than an empty bitmap.
			if (strContents == null || "".equals(strContents) ||strContents.length() < 1) {
				return null;
			}

			// 图像数据转换，使用了矩阵转换
			Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
			hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
			QRCodeWriter writer = new QRCodeWriter();
			BitMatrix bitMatrix = writer.encode(strContents,BarcodeFormat.QR_CODE, QR_WIDTH, QR_HEIGHT, hints); // 要转换的地址或字符串,可以是中文
			// Row-major layout: the pixel at (x, y) sits at y * QR_WIDTH + x, matching the stride
			// of QR_WIDTH passed to setPixels below.
			int[] pixels = new int[QR_WIDTH * QR_HEIGHT];

			for (int y = 0; y < QR_HEIGHT; y++) {
				for (int x = 0; x < QR_WIDTH; x++) {
					if (bitMatrix.get(x, y)) {
						pixels[y * QR_WIDTH + x] = 0xff000000;
					} else {
						pixels[y * QR_WIDTH + x] = 0xffffffff;
					}
				}
			}
			// 生成二维码图片的格式，使用ARGB_8888
			bitmap = Bitmap.createBitmap(QR_WIDTH, QR_HEIGHT,Bitmap.Config.ARGB_8888);
			bitmap.setPixels(pixels, 0, QR_WIDTH, 0, 0, QR_WIDTH, QR_HEIGHT);
			return bitmap;
        } catch (WriterException e) {
			return null;
		}
		
	}

public static Map<String,String> AnalyticQRCode(String QRcode) throws Exception
{
	try {
		
		if (QRcode == null || QRcode.equals("")) {
			return null;
		}

		String _tmp =""; 
		// indexOf > 0 means a separator at position 0 is not counted. CRLF is tested first so that
		// no "\r" is left at the end of a field. Text with no line break is split at semicolons,
		// and split drops trailing empty fields such as those from a closing ";;".
		if (QRcode.indexOf("\r\n")>0) {
			_tmp = QRcode.replace("\r\n", "|@|");
		} else if (QRcode.indexOf("\n")>0) {
			_tmp = QRcode.replace("\n", "|@|");
		} else {
			_tmp = QRcode.replace(";", "|@|");
		}
		
		_tmp =_tmp.replace(":", ":");
		Map<String,String> ht = new HashMap<String,String>();

		String rec_p[] = _tmp.split("\\|@\\|");

		for (int k = 0; k < rec_p.length; k++) {
			// For "MECARD:N:a" the last colon is at 8, so the head is "MECARD:N" and the body is
			// "a". With no colon index_mh is 0, the head is empty and the body is the whole field.
			// A later field with the same head overwrites the earlier one.
			int index_mh = rec_p[k].lastIndexOf(":") + 1; // MECARD:N:a;TEL:123456;EMAIL:a.@c.om;;
			String strhead = "";
			String strbody = "";
			strhead = rec_p[k].substring(0, Math.max(index_mh -1, 0)); //提取头，无头时为空
			strbody = rec_p[k].substring(index_mh, rec_p[k].length());//提取体
			ht.put(strhead, strbody);
		}
		return ht;
	} catch (Exception ex) {
		throw ex;
	}
}
public static String QRName(String QRCode1) throws Exception
{
	try {
		Map<String,String> map = AnalyticQRCode(QRCode1);
		String rt ="";
		if (map==null) return "";
		// Tries "N" first, then "MECARD:N", where the name lands when the prefix shares a field
		// with it. Null or empty input gives "", and the result is null when neither key exists.
		rt = map.get("N");
		if (rt == null || rt.equals("") ) rt = map.get("MECARD:N");
		return rt; 
	} catch (Exception ex) {
		throw ex;
	}
}
}
