/*
 * Models an account as a serializable bean covering credentials, profile and review status, all
 * held as strings. Besides plain accessors, it derives hex MD5 digests of the stored password:
 * getPasswordMD5 returns all 32 hex digits and getPasswordMD5_16 returns the middle 16. The
 * password must be set before either digest method runs, since both call getBytes on it directly.
 * The verification code and its pass code each have two pairs of accessors that share one field.
 */
package com.alrevo.ms.model.userEntity;

import java.io.Serializable;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class User implements Serializable
{
	/**************************公共部分*********************************/
	private String ret;				//相应成功请求码
	private String msg;				//成功或失败处理描述
	private String userID;			//返回值:用户id 
	private String face;			//用户头像
	private String Telephone;		//手机
	private String Email;			//邮箱
	private String usertoken;		//返回值:token
	/**
	 * userName, password, mGUID, mValiCode and mNickname are set to null explicitly; the other
	 * fields get the same default implicitly.
	 */
	private String userName=null;	//法信账号名称-用户名
	private String password=null;	//法信账号密码
	private String mGUID=null;		//验证码通行码
	private String mValiCode=null;	//验证码

	private String mNickname=null;  //用户昵称

	/**************************扩展部分*********************************/
	private String Gold;            //法信币
	private String LoginType;       //登录类型
	private String HomeBackground;  //法官主页背景图

	private String Working;         //从业经历
	private String AccountsGrade;   //等级

	public String getAccountsGrade() {
		return AccountsGrade;
	}

	public void setAccountsGrade(String accountsGrade) {
		AccountsGrade = accountsGrade;
	}

	public String getWorking() {
		return Working;
	}

	public void setWorking(String working) {
		Working = working;
	}

	public String getHomeBackground() {
		return HomeBackground;
	}

	public void setHomeBackground(String homeBackground) {
		HomeBackground = homeBackground;
	}

	public String getLoginType() {
		return LoginType;
	}

	public void setLoginType(String loginType) {
		LoginType = loginType;
	}

	public String getGold() {
		return Gold;
	}

	public void setGold(String gold) {
		Gold = gold;
	}

	public String getRet() {
		return ret;
	}

	public void setRet(String ret) {
		this.ret = ret;
	}


	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}


	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getUserName() {
		return userName;
	}

	public void setPassword(String password) {
		this.password = password;
	}
	public String getPassword()
	{
		return password;
	}

	/**
	 * Hashes the password's bytes, taken in the platform's default charset, and writes each of the
	 * 16 digest bytes as two lower-case hex digits, giving 32 characters.
	 */
	public String getPasswordMD5()
	{
		// Stays empty if MD5 is unavailable, because the catch block only prints the stack trace
		// and the method still returns this value.
		String password_md5=new String();

		MessageDigest md; 
		byte[] byteDigest; 
		try
		{
			md = MessageDigest.getInstance("MD5"); 
			md.update(password.getBytes()); 
			byteDigest = md.digest(); 
			int i; 
			StringBuffer sbf = new StringBuffer(); 
			for(int offset=0; offset<byteDigest.length; offset++)
			{ 
				// Java bytes are signed, so a negative value is shifted into 0..255: byte -1
				// becomes 255 and prints as ff.
				i = byteDigest[offset]; 
				if(i<0) i+=256; 
				// Pads values under 16 to two digits; byte 10 gives 0 then a. Every byte therefore
				// adds exactly two characters, which keeps the offsets used by the 16-digit
				// variant correct.
				if(i<16) sbf.append("0"); 
				sbf.append(Integer.toHexString(i));
			}

			//到这里的时候就已经完成了16进制MD5加密，你可以直接输出了。。这就是32位的
			password_md5=sbf.toString();
		}
		catch(NoSuchAlgorithmException e)
		{
			e.printStackTrace();    
		} 
		return password_md5;
	}


	/**
	 * Repeats the 32-digit computation and keeps characters 8 through 23, which are the hex digits
	 * of digest bytes 4 to 11.
	 */
	public String getPasswordMD5_16()
	{
		String password_md5=new String();

		MessageDigest md; 
		byte[] byteDigest; 
		try
		{
			md = MessageDigest.getInstance("MD5"); 
			md.update(password.getBytes()); 
			byteDigest = md.digest(); 
			int i; 
			StringBuffer sbf = new StringBuffer(); 
			for(int offset=0; offset<byteDigest.length; offset++)
			{ 
				i = byteDigest[offset]; 
				if(i<0) i+=256; 
				if(i<16) sbf.append("0"); 
				sbf.append(Integer.toHexString(i));
			}

			//到这里的时候就已经完成了16进制MD5加密，你可以直接输出了。。这就是32位的
			//下面两行就是把32位的MD5加密中间的16位单独抽取出来作为16位MD5密码
			password_md5 = sbf.toString();
			// substring(8, 24) yields 16 characters and stays in range for the 32-character
			// string. On the failure path this line is never reached, because the exception from
			// getInstance jumps straight to the catch and the empty string is returned.
			password_md5 = password_md5.substring(8, 24); 
		}
		catch(NoSuchAlgorithmException e)
		{
			e.printStackTrace();    
		} 
		return password_md5;
	}


	public String getUserID() {
		return userID;
	}
	public void setUserID(String userID) {
		this.userID = userID;
	}
	public String getFace() {
		return face;
	}
	public void setFace(String face) {
		this.face = face;
	}
	public String getTelephone() {
		return Telephone;
	}
	public void setTelephone(String telephone) {
		Telephone = telephone;
	}
	public String getEmail() {
		return Email;
	}
	public void setEmail(String email) {
		Email = email;
	}
	public String getUsertoken() {
		return usertoken;
	}
	public void setUsertoken(String usertoken) {
		this.usertoken = usertoken;
	}


	/**
	 * getmGUID/setmGUID and getGUID/setGUID read and write the same mGUID field, so either pair
	 * sees changes made through the other.
	 */
	public String getmGUID() {
		return mGUID;
	}

	public void setmGUID(String mGUID) {
		this.mGUID = mGUID;
	}

	public String getmValiCode() {
		return mValiCode;
	}

	public void setmValiCode(String mValiCode) {
		this.mValiCode = mValiCode;
	}

	public void setGUID(String mGUID){
		this.mGUID = mGUID;
	}
	public String getGUID(){
		return mGUID;
	}

	/**
	 * Like the GUID pair, these duplicate getmValiCode/setmValiCode on the shared mValiCode field.
	 */
	public void setValiCode(String mValiCode){
		this.mValiCode = mValiCode;
	}
	public String getValiCode(){
		return mValiCode;
	}

	public String getmNickname() {
		return mNickname;
	}

	public void setmNickname(String mNickname) {
		this.mNickname = mNickname;
	}


	/*************************************审核相关*********************************************************************/
	private String UserType;        //用户身份类型 0 非法官  1法官

	private String AdutingUserType; //提交的审核后台 选择的用户身份类型 (审核中可判断)

	private String AdutingState;    //"审核状态）：  0=未申请# 第一次申请# 审核修改后  1=审核通过# 2=审核中（显示给用户）# 3=审核驳回

	private String realName;        //真实姓名

	private String ExecuteBusNum;   //执业证编号

	private String CourtName;       //审理法院

	private String AreaName;        //所在地域


	/**
	 * Stored as strings; nothing here restricts UserType or AdutingState to the codes listed at
	 * their fields.
	 */
	public String getUserType() {
		return UserType;
	}

	public void setUserType(String userType) {
		UserType = userType;
	}

	public String getAdutingState() {
		return AdutingState;
	}

	public void setAdutingState(String adutingState) {
		AdutingState = adutingState;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getExecuteBusNum() {
		return ExecuteBusNum;
	}

	public void setExecuteBusNum(String executeBusNum) {
		ExecuteBusNum = executeBusNum;
	}

	public String getCourtName() {
		return CourtName;
	}

	public void setCourtName(String courtName) {
		CourtName = courtName;
	}

	public String getAreaName() {
		return AreaName;
	}

	public void setAreaName(String areaName) {
		AreaName = areaName;
	}

	public String getAdutingUserType() {
		return AdutingUserType;
	}

	public void setAdutingUserType(String adutingUserType) {
		AdutingUserType = adutingUserType;
	}


	/**
	 * Prints all 24 fields in declaration order, including password and usertoken as stored.
	 */
	@Override
	public String toString() {
		return "User{" +
				"ret='" + ret + '\'' +
				", msg='" + msg + '\'' +
				", userID='" + userID + '\'' +
				", face='" + face + '\'' +
				", Telephone='" + Telephone + '\'' +
				", Email='" + Email + '\'' +
				", usertoken='" + usertoken + '\'' +
				", userName='" + userName + '\'' +
				", password='" + password + '\'' +
				", mGUID='" + mGUID + '\'' +
				", mValiCode='" + mValiCode + '\'' +
				", mNickname='" + mNickname + '\'' +
				", Gold='" + Gold + '\'' +
				", LoginType='" + LoginType + '\'' +
				", HomeBackground='" + HomeBackground + '\'' +
				", Working='" + Working + '\'' +
				", AccountsGrade='" + AccountsGrade + '\'' +
				", UserType='" + UserType + '\'' +
				", AdutingUserType='" + AdutingUserType + '\'' +
				", AdutingState='" + AdutingState + '\'' +
				", realName='" + realName + '\'' +
				", ExecuteBusNum='" + ExecuteBusNum + '\'' +
				", CourtName='" + CourtName + '\'' +
				", AreaName='" + AreaName + '\'' +
				'}';
	}
}
