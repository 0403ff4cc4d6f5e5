/*
 * One student's homework result: identity, sex and avatar, current and previous score and level,
 * teacher remarks, medals, coins, four title codes and a grading state. All are plain fields read
 * and written through getters and setters, with no checks. Several ints are codes explained in the
 * field comments. check starts true, and the title codes and checkState start at 0.
 */
package cn.dravaria.tfks.bean;

import java.io.Serializable;
import java.util.List;

public class HomeworkStudentScore
implements Serializable
{
  private String studentId;
  private String studentName;
  /**
   * prevLevel/prevScore and scoreLevel/scoreTotal are separate pairs of a String level and an int
   * score. Nothing here derives one pair from the other.
   */
  private String prevLevel;
  private int prevScore;
  private int scoreTotal;
  private String scoreLevel;
  /**
   * Unlike the other booleans, check starts true, so a new score counts as checked until
   * setCheck(false) is called.
   */
  private boolean check = true;

  private String homeworkId;

  private String remark;
  /**
   * remarkDatetime is a long while finishTime is a String, so the two times are stored in
   * different forms.
   */
  private long remarkDatetime;
  private String finishTime;
  private String avatar;
  private String sex;
  private boolean onlyKhlxOnline;//咔哈联系是否是线上布置的作业-只有线上的返回该值为true

  private String homeworkFeedback;//布置作业时老师给出的作业评语，部队作业老师评语的返回该字段为空
  private List<String> unknowQuestions;//老师指定的在线解析第i题的题号集合

  private String pingyin;
  
  /**
   * The array is stored and returned by reference, so a caller's edits to it change this bean.
   */
  private String[] medals;//获得的勋章列表
  private int reward;//1星星，超越了多少%的学生；2对号，星星拼写数字

  /**
   * These three are package-private ints with public accessors. Each defaults to 0, and no setter
   * updates another.
   */
  int coin;
  int addCoin;
  int addTotalCoin;


  //标记比赛时间所获的称号
  private int top3ffType = 0;// 1金星，2铜星，3银星
  //标记连续提交答案所获的称号
  private int jinbuffType = 0;//1烈火战神，2毅金战神，3竞速战神,4叶剑战神,5冰心战神，6诸梁战神
  //标记答题时间短所获的称号
  private int speedffType = 0;//1毅力战神，2加速战神
  //标记正确率高所获的称号
  private int koufaffType = 0;//1口法战神，2妙算战神

  private int checkState = 0;//0表示未批改，1表示已批改,2表示正在批改
  
  public String getAvatar()
  {
    return this.avatar; } 
  public void setAvatar(String avatar) { this.avatar = avatar; }

  public String getSex() {
    return this.sex;
  }
  public void setSex(String sex) {
    this.sex = sex;
  }

  public boolean isOnlyKhlxOnline() {
    return this.onlyKhlxOnline;
  }
  public void setOnlyKhlxOnline(boolean onlyKhlxOnline) {
    this.onlyKhlxOnline = onlyKhlxOnline;
  }

  /**
   * Returns the stored list itself, not a copy.
   */
  public List<String> getUnknowQuestions()
  {
    return this.unknowQuestions; } 
  public void setUnknowQuestions(List<String> unknowQuestions) { this.unknowQuestions = unknowQuestions; }

  public String getHomeworkFeedback()
  {
    return this.homeworkFeedback; } 
  public void setHomeworkFeedback(String homeworkFeedback) { this.homeworkFeedback = homeworkFeedback; }

  public String[] getMedals()
  {
    return this.medals; } 
  public void setMedals(String[] medals) { this.medals = medals; }

  public String getPingyin()
  {
    return this.pingyin;
  }
  public void setPingyin(String pingyin) {
    this.pingyin = pingyin;
  }

  /**
   * Returns 0, 1 or 2 as described on the field, or whatever int setCheckState last stored.
   */
  public int getCheckState() {
    return this.checkState;
  }
  /**
   * Stores any int as given; values outside 0 to 2 are not rejected.
   */
  public void setCheckState(int checkState) {
    this.checkState = checkState;
  }

  public int getTop3ffType() {
    return this.top3ffType;
  }
  public void setTop3ffType(int top3ffType) {
    this.top3ffType = top3ffType;
  }

  public int getJinbuffType() {
    return this.jinbuffType;
  }
  public void setJinbuffType(int jinbuffType) {
    this.jinbuffType = jinbuffType;
  }

  public int getSpeedffType() {
    return this.speedffType;
  }
  public void setSpeedffType(int speedffType) {
    this.speedffType = speedffType;
  }

  public int getKoufaffType() {
    return this.koufaffType;
  }
  public void setKoufaffType(int koufaffType) {
    this.koufaffType = koufaffType;
  }

  public int getAddTotalCoin()
  {
    return this.addTotalCoin;
  }

  public void setAddTotalCoin(int addTotalCoin) {
    this.addTotalCoin = addTotalCoin;
  }

  public int getAddCoin() {
    return this.addCoin;
  }

  public void setAddCoin(int addCoin) {
    this.addCoin = addCoin;
  }

  public int getCoin() {
    return this.coin;
  }
  public void setCoin(int coin) {
    this.coin = coin;
  }

  public String getHomeworkId() {
    return this.homeworkId;
  }

  public void setHomeworkId(String homeworkId) {
    this.homeworkId = homeworkId;
  }

  public String getStudentId() {
    return this.studentId;
  }

  public void setStudentId(String studentId) {
    this.studentId = studentId;
  }

  public String getStudentName() {
    return this.studentName;
  }

  public void setStudentName(String studentName) {
    this.studentName = studentName;
  }

  public String getPrevLevel() {
    return this.prevLevel;
  }

  public void setPrevLevel(String prevLevel) {
    this.prevLevel = prevLevel;
  }

  public int getPrevScore() {
    return this.prevScore;
  }

  public void setPrevScore(int prevScore) {
    this.prevScore = prevScore;
  }

  public String getScoreLevel() {
    return this.scoreLevel;
  }

  public void setScoreLevel(String scoreLevel) {
    this.scoreLevel = scoreLevel;
  }

  /**
   * Stores the total as given, with no link to scoreLevel or prevScore.
   */
  public void setScoreTotal(int scoreTotal) {
    this.scoreTotal = scoreTotal;
  }

  public int getScoreTotal() {
    return this.scoreTotal;
  }

  public String getRemark() {
    return this.remark;
  }

  public void setRemark(String remark) {
    this.remark = remark;
  }

  public long getRemarkDatetime() {
    return this.remarkDatetime;
  }

  public void setRemarkDatetime(long remarkDatetime) {
    this.remarkDatetime = remarkDatetime;
  }

  public String getFinishTime() {
    return this.finishTime;
  }

  public void setFinishTime(String finishTime) {
    this.finishTime = finishTime;
  }

  public boolean isCheck() {
    return this.check;
  }

  /**
   * Overwrites the initial true.
   */
  public void setCheck(boolean check) {
    this.check = check;
  }

  /**
   * Returns the reward code as stored: 1 or 2 per the field comment, or 0 if never set.
   */
  public int getReward() {
    return this.reward;
  }

  public void setReward(int reward) {
    this.reward = reward;
  }
}
