package cn.dravaria.tfks.utils;

import cn.dravaria.tfks.bean.HomeworkStudentScore;

import java.util.ArrayList;
import java.util.List;

/**
 * 发奖励页面共用的数据: the students of the homework being rewarded, its ranking lists (filled
 * from ListHomeworkStudentScore by HairAwardActivity / NoOnlineHomeWorkActvity and cleared when
 * those screens close) and the extra coins chosen for each list.
 */
public class ConstantsUtil {
    public static boolean hasJfHomework = false;
    public static boolean onlyKhlxOnline = false;

    /** 全部学生 */
    public static List<HomeworkStudentScore> homeworkStudentList = new ArrayList<>();
    /** 前三名榜单 */
    public static List<HomeworkStudentScore> top3StudentList = new ArrayList<>();
    /** 进步最快 */
    public static List<HomeworkStudentScore> jinbuStudentList = new ArrayList<>();
    /** 提速最快 */
    public static List<HomeworkStudentScore> speedStudentList = new ArrayList<>();
    /** 扣分榜 */
    public static List<HomeworkStudentScore> koufaStudentList = new ArrayList<>();

    /** 各榜单的额外学豆 (koufaNum is stored negative) */
    public static int top3Num = 0;
    public static int jinbuNum = 0;
    public static int speedNum = 0;
    public static int koufaNum = 0;
}
