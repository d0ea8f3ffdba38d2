/*
 * Switches the flash of the camera obtained from CameraManager between torch and off by rewriting
 * its parameters, and keeps m_isOn as the last mode applied. Each call fetches the camera again,
 * so m_Camera only holds the one used most recently.
 */
package com.google.zxing.common;

import android.hardware.Camera;

import com.google.zxing.camera.CameraManager;

public class LightControl {
	boolean m_isOn;
	Camera m_Camera;
	public LightControl() {
		m_isOn = false;
	}
	public boolean getIsOn(){
		return m_isOn;
	}
	
	public void turnOn() {
		try {
			m_Camera = CameraManager.get().getCamera();
			Camera.Parameters mParameters = m_Camera.getParameters();//获取摄像头参数
			mParameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
			m_Camera.setParameters(mParameters);
			// Reached only if setParameters returns; any exception is swallowed and leaves m_isOn
			// as it was.
			m_isOn = true;
		} catch (Exception ex) {
		}
	}

	//关闭闪光灯
	public void turnOff() {
		try {
			m_Camera = CameraManager.get().getCamera();
			Camera.Parameters mParameters = m_Camera.getParameters();//获取摄像头参数
			mParameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
			m_Camera.setParameters(mParameters);
			m_isOn = false;
		} catch (Exception ex) {
		}
	}
}
