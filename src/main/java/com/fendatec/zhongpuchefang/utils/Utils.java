/*
 * Groups unrelated static helpers: converting money strings to and from units of ten thousand
 * marked 万, reading the app's version, rebuilding a serialized object from Base64, MD5 hex hashing
 * and checking name characters. formatMoney picks its direction with hasChinese: text holding a
 * CJK ideograph is multiplied out as a 万 amount, and any other text is divided down through
 * toChineseCharI.
 */
package com.fendatec.zhongpuchefang.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Base64;

import com.fendatec.zhongpuchefang.R;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.StreamCorruptedException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {
	public static String formatMoney(String money) {
		String trunedMoney = money;
		// Empty input comes back unchanged; null throws on length().
		if (money.length() > 0) {
			if (hasChinese(money)) {
				trunedMoney = trunedMoney.replace("万", "");
				// Only 万 is stripped, so "1.5万" gives 1.5 × 10000 and formats as "15000.00", while
				// any other CJK character left in makes parseDouble throw.
				double finalMoney = Double.parseDouble((Double.parseDouble(trunedMoney) * 10000) + "");
				DecimalFormat df = new DecimalFormat("##0.00");
				df.setNegativePrefix("-");
				trunedMoney = df.format(finalMoney);
			} else {
				trunedMoney = toChineseCharI(money);
			}
		}
		return trunedMoney;
	}

	public static boolean hasChinese(String string) {
		int count = 0;
		String regEx = "[\\u4e00-\\u9fa5]";
		// 编译正则表达式
		Pattern p = Pattern.compile(regEx);
		Matcher m = p.matcher(string);
		// 查找字符串中是否有中文
		while (m.find()) {
			// The pattern has no groups, so groupCount() is 0 and each matched ideograph adds
			// exactly 1.
			for (int i = 0; i <= m.groupCount(); i++) {
				count = count + 1;
			}
		}
		System.out.println("共有 " + count + "个 ");
		if (count > 0) {
			return true;
		} else {
			return false;
		}
	}

	public static String toChineseCharI(String money) {
		Scanner scan = new Scanner(money);
		// Reads only the first whitespace-separated token as a number in the default locale; a
		// non-numeric token or blank text throws.
		Double num = scan.nextDouble();
		// 英汉字符转换
		DecimalFormat df = new DecimalFormat("##0.00");
		df.setNegativePrefix("-");
		// For example, "12345" gives 1.2345, formatted as "1.23万".
		double n = num / 10000;
		String moneyString = df.format(n) + "万";
		System.out.println("您输入的数字为：" + n + "万");
		return moneyString;
	}

	public static int getVersionCode(Context context) {
		int versionCode = 0;
		try {
			PackageManager manager = context.getPackageManager();
			PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
			versionCode = info.versionCode;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionCode;
	}
	
	public static String getVersion(Context context) {
		String versionName = "";
		try {
			PackageManager manager = context.getPackageManager();
			PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
			versionName = info.versionName;
		} catch (Exception e) {
			e.printStackTrace();
			// On failure, a string resource is returned in place of a version name.
			versionName = context.getString(R.string.get_version_error);
		}
		return versionName;
	}
	
	public static Object str2Obj(String str) throws StreamCorruptedException, IOException {
		// Decoded with DEFAULT flags, then read as one serialized object; malformed Base64 or a
		// bad stream header throws, while an unknown class gives null.
		byte[] mByte = Base64.decode(str.getBytes(), Base64.DEFAULT);
		ByteArrayInputStream bais = new ByteArrayInputStream(mByte);
		ObjectInputStream ois = new ObjectInputStream(bais);
		Object o;

		try {
			o = ois.readObject();
		} catch (ClassNotFoundException e) {
			o = null;
			e.printStackTrace();
		}

		return o;
	}
	
	public static String stringMD5(String input) {   
        String md5 = ""; 
        // BigInteger with signum 1 keeps the value non-negative but drops leading zeros, so a
        // digest whose first byte is 0x0f yields 31 hex digits instead of 32.
        try {   
            // 拿到一个MD5转换器（如果想要SHA1参数换成”SHA1”）   
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");   
            // 输入的字符串转换成字节数组   
            byte[] inputByteArray = input.getBytes();   
            // inputByteArray是输入字符串转换得到的字节数组   
            messageDigest.update(inputByteArray);   
            // 转换并返回结果，也是字节数组，包含16个元素   
            byte[] resultByteArray = messageDigest.digest();   
            // 字符数组转换成字符串返回   
            md5 = new BigInteger(1, resultByteArray).toString(16);   
              
        } catch (Exception e) {    
            System.out.print(e.getMessage()); 
        }  
        return md5;   
    }
	
	/** 
	 * 中文名匹配（不支持少数民族） 
	 */  
	public static boolean isNameFormat(String cardName){
	    // The parentheses sit inside the character class, so '(' and ')' are kept along with ASCII
	    // letters and the CJK range.
	    String  nameReg = "[^(a-zA-Z\\u4e00-\\u9fa5)]";  
	    String val2=cardName.replaceAll(nameReg,"");  
	    String val=cardName;  
	    // Valid only when nothing was removed: "Li Lei" loses its space and fails, and an empty
	    // string passes.
	    if(val.equals(val2)){  
	        return true;  
	    }  
	    return false;  
	}  
}
