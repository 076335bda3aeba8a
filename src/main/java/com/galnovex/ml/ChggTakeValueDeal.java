/*
 * Reads the string stored under "realNum", with "0" as the default, and takes the single digit
 * that follows each of the markers "GD" and "GG". These digits are kept as GDOpen and GGType and
 * returned by the getters. One lazily built static instance is shared. The getters give 0 until
 * init has found a marker.
 */
package com.galnovex.ml;

import android.content.Context;
import android.util.Log;

import com.galnovex.util.SPUtil;

public class ChggTakeValueDeal {
    public ChggTakeValueDeal(){

    }


    public static ChggTakeValueDeal instance;
    public static ChggTakeValueDeal getInstance(){
        if (instance==null){
            instance =  new ChggTakeValueDeal();

        } 
        return instance;
    }

    Context context;
    public int GDOpen = 0;
    public int GGType = 0;

    public void init(Context context) {
        System.out.println("====处理广告值====");
        String Um_Number = SPUtil.getValue(context, "realNum", "0");
        Printlog(",realNum:" + Um_Number);
        this.context = context;
        // 读取GD、GG标记后面的一位数字
        int index = Um_Number.indexOf("GD");
        if (index != -1) {
            GDOpen = Integer.valueOf(Um_Number.substring(index + 2, index + 3));
            Printlog(index + ",GDOpen:" + GDOpen);
        }

		
        index = Um_Number.indexOf("GG");
        if (index != -1) {
            GGType = Integer.valueOf(Um_Number.substring(index + 2, index + 3));
            Printlog(index + ",GGType:" + GGType);
        }
    }

    /**
     * Counts the leading decimal digits of umn by returning the index of the first character not
     * found in numa; "12GD1" gives 2. When every character is a digit, n ends on the last index
     * and n + 1 is the full length, so "123" gives 3.
     */
    public int getUmNumeLen(String umn) {

        String[] numa = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};

        int n = 0;
        for (int i = 0; i < umn.length(); i++) {
            n = i;
            String tmp = umn.substring(i, i + 1);

            boolean isCheck = false;
            for (int j = 0; j < numa.length; j++) {
                if (tmp.equals(numa[j])) {
                    isCheck = true;
                    break;
                }
            }
            if (isCheck == false) {
                return n;
            }
        }
        return n + 1;
    }

    public int getGGType() {
        return GGType;
    }

    public int getGDOpen() {
        return GDOpen;
    }
    public void Printlog(String str) {
        Log.i("print", str);
    }
}
