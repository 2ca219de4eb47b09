/*
 * Carries a vehicle's details as plain strings: prices, registration place, brand, plate, series,
 * model and operating radius. Every field starts as "", so a getter returns "" until a setter
 * stores another value, including null.
 */
package com.melvavex.QingTianZhu.Bean;

public class BorrowerJsonBean
{
	/**
	 * Money amounts are kept as strings and nothing here parses or checks them, so callers must
	 * convert them before doing arithmetic.
	 */
	private String carAccount = "";				// 购车价
	private String carAddr = "";				// 车辆登记地
	private String carBrand = "";				// 品牌
	private String carMoney = "";				// 残值价
	private String carNum = "";					// 车牌号
	private String carSeries = "";				// 车系
	private String carSpec = "";				// 车型
	private String roadHaul = "";				// 运营半径（KM）
	
	
	public String getCarAccount()
	{
		return carAccount;
	}
	
	/**
	 * Setters store the argument as given, so passing null replaces the "" default and the
	 * matching getter then returns null.
	 */
	public void setCarAccount(String carAccount)
	{
		this.carAccount = carAccount;
	}
	
	public String getCarAddr()
	{
		return carAddr;
	}
	
	public void setCarAddr(String carAddr)
	{
		this.carAddr = carAddr;
	}
	
	public String getCarBrand()
	{
		return carBrand;
	}
	
	public void setCarBrand(String carBrand)
	{
		this.carBrand = carBrand;
	}
	
	
	public String getCarMoney()
	{
		return carMoney;
	}
	
	public void setCarMoney(String carMoney)
	{
		this.carMoney = carMoney;
	}
	
	public String getCarNum()
	{
		return carNum;
	}
	
	public void setCarNum(String carNum)
	{
		this.carNum = carNum;
	}
	
	
	public String getCarSeries()
	{
		return carSeries;
	}
	
	public void setCarSeries(String carSeries)
	{
		this.carSeries = carSeries;
	}
	
	public String getCarSpec()
	{
		return carSpec;
	}
	
	public void setCarSpec(String carSpec)
	{
		this.carSpec = carSpec;
	}
	
	
	public String getRoadHaul()
	{
		return roadHaul;
	}
	
	public void setRoadHaul(String roadHaul)
	{
		this.roadHaul = roadHaul;
	}
}
