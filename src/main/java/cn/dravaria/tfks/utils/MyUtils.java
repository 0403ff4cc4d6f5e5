package cn.dravaria.tfks.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Paint;
import android.provider.ContactsContract;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.dravaria.tfks.bean.ContactsBeans;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用工具
 */
public class MyUtils {

    /**
     * The phone as it is sent with TeacherSendAuthCode: unchanged, the server compares phones as
     * plain text.
     */
    public static String getSenjson(String phone) {
        return phone;
    }

    /** 6-16位字母、数字 */
    public static boolean isPassword(String password) {
        return password != null && password.matches("[A-Za-z0-9]{6,16}");
    }

    /** True for a text of digits only, e.g. the question number "12" (not "12a"). */
    public static boolean isNumber(String str) {
        return str != null && str.matches("[0-9]+");
    }

    /** 给文字加删除线 */
    public static void addLine(TextView textView) {
        textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /**
     * Tabs that fit the screen width together share it (fixed mode); wider ones scroll.
     */
    public static void dynamicSetTabLayoutMode(TabLayout tabLayout) {
        int tabWidth = 0;
        ViewGroup tabStrip = (ViewGroup) tabLayout.getChildAt(0);
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            View tabView = tabStrip.getChildAt(i);
            tabView.measure(0, 0);
            tabWidth += tabView.getMeasuredWidth();
        }
        if (tabWidth <= tabLayout.getResources().getDisplayMetrics().widthPixels) {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        } else {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
    }

    /**
     * 读取手机通讯录: one entry per phone number (blanks and dashes removed), with the contact's
     * name (the number where it has none). Needs READ_CONTACTS.
     */
    public static List<ContactsBeans> getAllContact(Context context) {
        List<ContactsBeans> list = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, null);
        if (cursor == null) {
            return list;
        }
        try {
            while (cursor.moveToNext()) {
                String number = cursor.getString(1);
                if (StringUtils.isEmpty(number)) {
                    continue;
                }
                number = number.replaceAll("[\\s-]", "");
                String name = cursor.getString(0);
                list.add(new ContactsBeans(StringUtils.isEmpty(name) ? number : name, number));
            }
        } finally {
            cursor.close();
        }
        return list;
    }
}
