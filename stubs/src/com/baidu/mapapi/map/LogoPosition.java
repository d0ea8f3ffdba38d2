// Stand-in for the Baidu map SDK (not the real SDK): the corners the map logo can sit in.
package com.baidu.mapapi.map;

public enum LogoPosition { logoPostionleftBottom }
