/*
 * Holds a list of banks, each with a name, a single-transaction limit and a daily limit. The
 * limits are stored as int but read back as double.
 */
package com.melvavex.QingTianZhu.Bean;

import java.util.List;

public class BankListBean
{
	//银行列表
	private List<BankList>	bankList;
	
	public List<BankList> getBankList()
	{
		return bankList;
	}
	
	public void setBankList(List<BankList> bankList)
	{
		this.bankList = bankList;
	}
	
	/**
	 * One bank entry; its fields are null or 0 until the setters fill them.
	 */
	public static class BankList
	{
		private String	bankName;				//银行名称
		private int		singleLlimit;			//单笔限额
		private int		dailyLimit;				//日限额
		
		public String getBankName()
		{
			return bankName;
		}
		
		public void setBankName(String bankName)
		{
			this.bankName = bankName;
		}
		
		/**
		 * The int is widened on return, so a stored 5000 comes back as 5000.0. Because the setter
		 * takes int, a fractional limit can never be stored.
		 */
		public double getSingleLlimit()
		{
			return singleLlimit;
		}
		
		public void setSingleLlimit(int singleLlimit)
		{
			this.singleLlimit = singleLlimit;
		}
		
		public double getDailyLimit()
		{
			return dailyLimit;
		}
		
		public void setDailyLimit(int dailyLimit)
		{
			this.dailyLimit = dailyLimit;
		}
	}
	
	
}
