/*
 * Holds the price and stock details of one car as a nested object. The outer class carries the
 * favourite state and count, AppointmentBean carries the price and payment terms, and StockBean
 * carries the stock counts for one SKU. Every field sits behind a plain getter and setter. The
 * only logic is in getAppointment, which builds an empty AppointmentBean on first read when none
 * was set, so callers can read payment fields without a null check. getStock can still return
 * null.
 */
package com.galrivo.xc.ui.home.entity;

/**
 * 汽车详情
 */
public class CarDetialPirceEntity {
	private AppointmentBean appointment;
	private int favoriteStatus;         //0:未收藏、1:已收藏
	private StockBean stock;
	private int favoriteCount;         //收藏数

	/**
	 * Creates the bean only when needed and keeps it, so later calls return the same object. After
	 * setAppointment(null), the next call creates a fresh empty one.
	 */
	public AppointmentBean getAppointment() {
		if (appointment == null) {
			appointment = new AppointmentBean();
		}
		return appointment;
	}

	public void setAppointment(AppointmentBean appointment) {
		this.appointment = appointment;
	}

	public int getFavoriteStatus() {
		return favoriteStatus;
	}

	public void setFavoriteStatus(int favoriteStatus) {
		this.favoriteStatus = favoriteStatus;
	}

	/**
	 * Unlike getAppointment, this returns null when no stock was set.
	 */
	public StockBean getStock() {
		return stock;
	}

	public void setStock(StockBean stock) {
		this.stock = stock;
	}

	public int getFavoriteCount() {
		return favoriteCount;
	}

	public void setFavoriteCount(int favoriteCount) {
		this.favoriteCount = favoriteCount;
	}

	/**
	 * Stock figures for one SKU, all plain integer counts that read as 0 when never set.
	 */
	public static class StockBean {

		private String skuId;
		private int stockNum;
		private int lockNum;
		private int buyNum;
		private int routeNum;

		public String getSkuId() {
			return skuId;
		}

		public void setSkuId(String skuId) {
			this.skuId = skuId;
		}

		public int getStockNum() {
			return stockNum;
		}

		public void setStockNum(int stockNum) {
			this.stockNum = stockNum;
		}

		public int getLockNum() {
			return lockNum;
		}

		public void setLockNum(int lockNum) {
			this.lockNum = lockNum;
		}

		public int getBuyNum() {
			return buyNum;
		}

		public void setBuyNum(int buyNum) {
			this.buyNum = buyNum;
		}

		public int getRouteNum() {
			return routeNum;
		}

		public void setRouteNum(int routeNum) {
			this.routeNum = routeNum;
		}
	}

	/**
	 * Price and payment terms. The amounts and the period count are kept as strings, so any
	 * arithmetic on them needs parsing first.
	 */
	public static class AppointmentBean {

		private int id;
		private String vendorPrice;
		private String downType; //1 规定  2 自定义
		private String downPayment;
		private String monthPayment;
		private String periods;
		private String downScale;   //首付比例
		private String warrantyPolicy;   //保修政策
		private String purchaseTax;   //购置税
		private String insurance;  //保险

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public String getVendorPrice() {
			return vendorPrice;
		}

		public void setVendorPrice(String vendorPrice) {
			this.vendorPrice = vendorPrice;
		}

		public String getDownType() {
			return downType;
		}

		public void setDownType(String downType) {
			this.downType = downType;
		}

		public String getDownPayment() {
			return downPayment;
		}

		public void setDownPayment(String downPayment) {
			this.downPayment = downPayment;
		}

		public String getMonthPayment() {
			return monthPayment;
		}

		public void setMonthPayment(String monthPayment) {
			this.monthPayment = monthPayment;
		}

		public String getPeriods() {
			return periods;
		}

		public void setPeriods(String periods) {
			this.periods = periods;
		}

		public String getDownScale() {
			return downScale;
		}

		public void setDownScale(String downScale) {
			this.downScale = downScale;
		}

		public String getWarrantyPolicy() {
			return warrantyPolicy;
		}

		public void setWarrantyPolicy(String warrantyPolicy) {
			this.warrantyPolicy = warrantyPolicy;
		}

		public String getPurchaseTax() {
			return purchaseTax;
		}

		public void setPurchaseTax(String purchaseTax) {
			this.purchaseTax = purchaseTax;
		}

		public String getInsurance() {
			return insurance;
		}

		public void setInsurance(String insurance) {
			this.insurance = insurance;
		}
	}
}
