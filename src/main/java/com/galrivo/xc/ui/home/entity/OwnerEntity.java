/*
 * Holds one car owner's purchase record and review as fields, with no logic.
 */
package com.galrivo.xc.ui.home.entity;

//车主
public class OwnerEntity{
	private int id ;
	public String carTitle;
	public String buyAddress;//买车地点
	public String buyTime;
	public String gender;
	public String buyerFamilyName;
	public String profession;//专业
	public String imagePath1;//车主照片
	public String appraise;//评价
}
