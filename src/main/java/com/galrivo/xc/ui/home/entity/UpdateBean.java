package com.galrivo.xc.ui.home.entity;

/**
 * Fields are public and unchecked; the int codes follow the comments, e.g. currentMessage 2 means
 * an update exists.
 */
public class UpdateBean {
	public String currentVersion;  //版本名称 1.0.0
	public int currentMessage;  //更新信息，1：无更新，2：有更新
	public int currentUpdateType; //更新方式，1：静默更新 、2：强制更新、3：提示更新
	public String newReleaseVersionNo;  //最新发布版本号
	public int id; //当前版本id
	public String downloadAddress; //apk下载地址
	public String newReleaseVersionName; //最新发布版本名称
	public int type; //当前版本类型
	public String currentVersionNo; //当前版本号
	public String updateMessage; //管理端填写内容：版本更新信息
	public int updateType; //升级方式
}
