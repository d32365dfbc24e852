/*
 * Carries one car brand and series record as public fields, with no methods or logic.
 */
package com.galrivo.xc.ui.home.entity;

public class CarBrandTypeEntity {
	public String carBrandId;
	public String carBrandParentId;
	public String carTypeName;
	public String carType;
	public int dataType;
	public int state;
	public String createTime;
	public String parentId;
	public String brandId;
	public String seriesId;
	public String seriesName;
}
