/*
 * Hosts a two-tab book store screen, with one BookStoreFragment per tab in a ViewPager, plus a
 * right-hand drawer for filtering. An "STORESHAIXUAN" event picks the filter data for the current
 * tab, loadDecData turns it into section keys, and sxAdapter renders each key as a grid of options
 * whose clicks go to checkLogic. checkLogic keeps one choice per section and records it in that
 * tab's fields. The confirm button saves a snapshot and pushes the values to the tab's fragment,
 * and reset clears them. cuPosition, shared by all these steps, decides which tab's fields,
 * sections and fragment apply.
 */
package cn.dravaria.tfks.ui.main.homework;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.dravaria.tfks.R;
import cn.dravaria.tfks.app.FileSaveManager;
import cn.dravaria.tfks.bean.QueryBookFilterDicBean;
import cn.dravaria.tfks.ui.main.homework.fragment.BookStoreFragment;
import cn.dravaria.tfks.utils.StringUtils;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.jaydenxiao.common.base.BaseFragmentAdapter;
import com.jaydenxiao.common.base.BaseNewActivity;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 书城
 */
public class BookstoreActivity extends BaseNewActivity {

    @BindView(R.id.title_id)
    NormalTitleBar title_id;
    @BindView(R.id.tl_2)
    SlidingTabLayout tl_2;
    @BindView(R.id.activity_view_pager)
    ViewPager   activityViewPager;
    @BindView(R.id.main_right_drawer_layout)
    RelativeLayout  main_right_drawer_layout;//右侧栏
    @BindView(R.id.main_drawer_layout)
    DrawerLayout main_drawer_layout;
    //侧滑
    private ActionBarDrawerToggle   drawerbar;

    @BindView(R.id.recy_drawer_layout_id)
    RecyclerView    recy_drawer_layout_id;

    @BindView(R.id.qd_btn_id)
    TextView    qd_btn_id;

    @BindView(R.id.rest_btn_id)
    TextView    rest_btn_id;

    /**
     * Working filter data shown in the drawer; checkLogic flips selection flags on it directly,
     * and confirm stores it as the tab's snapshot.
     */
    private QueryBookFilterDicBean filterData;

    /**
     * Snapshot for tab 0 saved by confirm; the next drawer open reuses it only while isCheckBook
     * is true.
     */
    private QueryBookFilterDicBean bookFilterData;

    /**
     * Snapshot for tab 1, reused only while isCheckCort is true.
     */
    private QueryBookFilterDicBean cartonFilterData;

    /**
     * Index of the current tab, 0 or 1 for the two titles; it selects which fields, sections and
     * fragment the filter methods use.
     */
    private int cuPosition;

    String[] titleName = {"英语教材", "英语绘本"};

    List<Fragment> listFragment = new ArrayList<>();

    private BaseFragmentAdapter fragmentAdapter;

    /**
     * Tab 0 selection: grade and publisherId stay 0 when nothing is picked, and their labels stay
     * empty.
     */
    private int grade;//年级

    private int publisherId;//版本id


    private String bookName;

    private String bookType;


    private boolean isCheckBook;//点击确认的时候会存进去

    private  boolean isCheckCort;


    /**
     * Tab 1 selection; empty when no level is chosen, and also sent to the fragment as its display
     * label.
     */
    private String difficultyName = "";//难度

    private String jgradeString = "";//年级name
    private String publisherString = "";//版本name


    /**
     * Section keys: loadDecData puts them in arList, sxAdapter uses them to pick each section's
     * items and heading, and checkLogic uses them to pick which list to update.
     */
    private String GRADE = "grade";//年级

    private String SUJECT = "suject";//科目

    private String BOOKTYPE = "book_type";//类型

    private String SUVISON = "suvison";//版本

    private String DIFFICULTY = "difficulty";//难度


    /**
     * Keys of the sections currently shown in the drawer, in display order.
     */
    List<String> arList = new ArrayList<>();
    /**
     * Read from the launching intent and forwarded to each fragment and to the search screen.
     */
    private int startState = 0;

    /**
     * Outer drawer adapter: one row per key in arList, each row holding its own grid adapter.
     */
    public CommonRecycleViewAdapter sxAdapter = null;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Paints the title bar in the primary color and turns on keyboard handling before the
        // immersion bar is initialized.
        title_id.getRlCommonTitle().setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
        mImmersionBar.keyboardEnable(true).init();
    }

    @Override
    public void initPresenter() {
        // The event payload must be a View, since it is cast before the drawer opens. Order
        // matters: filterData is chosen first, loadDecData then builds sections from it, and only
        // then is the drawer opened.
        mRxManager.on("STORESHAIXUAN", new Action1<Object>() {
            @Override
            public void call(Object o) {//点击筛选按钮后加载筛选数据并打开右侧栏
                // A confirmed snapshot is reused so the drawer shows the last confirmed choices;
                // otherwise getData supplies fresh data with every level unselected.
                if (cuPosition == 0 && isCheckBook && bookFilterData != null){//在下一次点击筛选的时候将上次确认里面的值带过来
                    filterData = bookFilterData;
                }
                else if ( cuPosition == 1 && isCheckCort && cartonFilterData != null){
                    filterData = cartonFilterData;
                }
                else {
                    filterData =   getData();
                }
                loadDecData();
                openRightLayout((View) o);//打开右侧栏
            }
        });

    }


    /**
     * 重置
     */
    public void restShaixuan(){
        // Each tab clears only its own values and labels.
        if (cuPosition == 0){
            grade = 0;
            publisherId = 0;
            isCheckBook =false;
            // Fresh data replaces the snapshot, dropping the old selection flags.
            bookFilterData = getData();
            jgradeString = "";
            publisherString = "";
        }else if (cuPosition==1){
            difficultyName = "";
            isCheckCort = false;
            cartonFilterData = getData();
        }
        // The fragment gets zeros and empty strings, meaning no grade, publisher, level or label.
        if (listFragment.size()>0){
            ((BookStoreFragment)listFragment.get(cuPosition)).refreshSelectData(0, 0, "", "");
        }
    }

    /**
     * 点击确认
     */
    public void SelectShaixuan(){
        // Confirm stores the working filterData reference, not a copy, as the tab's snapshot, and
        // marks the tab confirmed so the next drawer open reuses it.
        if (cuPosition == 0){
            isCheckBook = true;
            bookFilterData = filterData;
            String gradeVersion;
            // Builds the label: with grade label G3 and publisher P the result is G3/P; if
            // StringUtils.isEmpty reports either one empty, the two are joined directly, so G3
            // alone gives G3.
            if (StringUtils.isEmpty(jgradeString) || StringUtils.isEmpty(publisherString)) {
                gradeVersion = jgradeString + publisherString;
            } else {
                gradeVersion = jgradeString + "/" + publisherString;
            }
            // Guards the cast and get against an empty fragment list; the fragment receives grade,
            // publisherId, no level, and the label.
            if (listFragment.size()>0){
                ((BookStoreFragment)listFragment.get(cuPosition)).refreshSelectData(grade, publisherId, "", gradeVersion);
            }
        }
        else if (cuPosition ==1){
            isCheckCort = true;
            cartonFilterData = filterData;
            // For tab 1 the level name serves as both the filter value and the label.
            String difficultyString = difficultyName;
            if (listFragment.size() > 0){
                ((BookStoreFragment)listFragment.get(cuPosition)).refreshSelectData(0, 0, difficultyName, difficultyString);
            }
        }
    }

    @Override
    public void initView() {
        // Must run before initData, because createListFragments copies startState into each
        // fragment's arguments. The extra is read under stratState but passed on as startState.
        startState = getIntent().getExtras().getInt("stratState");
        recy_drawer_layout_id.setLayoutManager(new LinearLayoutManager(this));
        title_id.setSearchVisibility(true);
        // Each row's convert builds a fresh three-column grid and inner adapter, so every
        // notifyDataSetChanged on sxAdapter rebuilds all grids from filterData.
        sxAdapter = new CommonRecycleViewAdapter<String>(this, R.layout.bookstore_screen_view) {
            @Override
            public void convert(final ViewHolderHelper helper, final String key) {
                final RecyclerView tabRecyclerView = helper.getView(R.id.screen_recy_id);
                tabRecyclerView.setLayoutManager(new GridLayoutManager(BookstoreActivity.this,3));

                CommonRecycleViewAdapter adapter =  new CommonRecycleViewAdapter(BookstoreActivity.this,R.layout.search_grid_item_view) {
                    @Override
                    public void convert(final ViewHolderHelper mhelper,  final Object o) {//遍历筛选项中的每个子项
                        // Each item type carries its own selection flag, and levels use islevel
                        // rather than selected; a null name is shown as 全部.
                        boolean isOKCheck = false;
                        if (o instanceof QueryBookFilterDicBean.DataBean.GradesBean) {
                            QueryBookFilterDicBean.DataBean.GradesBean gradesBean = ((QueryBookFilterDicBean.DataBean.GradesBean)o);
                            isOKCheck =     gradesBean.isSelected();
                            mhelper.setText(R.id.text_name_id, gradesBean.getGradeName() == null ? "全部"  : "" + gradesBean.getGradeName());
                        }
                        else if (o instanceof QueryBookFilterDicBean.DataBean.BookTypesBean) {
                            QueryBookFilterDicBean.DataBean.BookTypesBean bookTypesBean = ((QueryBookFilterDicBean.DataBean.BookTypesBean)o);
                            isOKCheck =     bookTypesBean.isSelected();
                            mhelper.setText(R.id.text_name_id, bookTypesBean.getBookTypeName() == null ? "全部"  : "" + bookTypesBean.getBookTypeName());
                        }
                        else if (o instanceof QueryBookFilterDicBean.DataBean.SubjectsBean) {
                            QueryBookFilterDicBean.DataBean.SubjectsBean subjectsBean = ((QueryBookFilterDicBean.DataBean.SubjectsBean)o);
                            isOKCheck =     subjectsBean.isSelected();
                            mhelper.setText(R.id.text_name_id, subjectsBean.getSubjectName() == null ? "全部"  : "" + subjectsBean.getSubjectName());
                        }
                        else if (o instanceof QueryBookFilterDicBean.DataBean.PublishersBean) {
                            QueryBookFilterDicBean.DataBean.PublishersBean publishersBean = ((QueryBookFilterDicBean.DataBean.PublishersBean)o);
                            isOKCheck =     publishersBean.isSelected();
                            mhelper.setText(R.id.text_name_id, publishersBean.getVersionName() == null ? "全部"  : "" + publishersBean.getVersionName());
                        }
                        else if (o instanceof QueryBookFilterDicBean.DataBean.LevelsBean) {
                            QueryBookFilterDicBean.DataBean.LevelsBean levelsBean = ((QueryBookFilterDicBean.DataBean.LevelsBean)o);
                            isOKCheck =     levelsBean.isIslevel();
                            mhelper.setText(R.id.text_name_id, levelsBean.getName() == null ? "全部"  : "" + levelsBean.getName());
                        }
                        //选中样式
                        if (isOKCheck){
                            mhelper.setBackgroundRes(R.id.text_name_id, R.drawable.btn_video_blue_press_corner);
                            mhelper.setTextColorRes(R.id.text_name_id, R.color.white);
                        }else {
                            mhelper.setBackgroundRes(R.id.text_name_id, R.drawable.btn_video_gray_press_corner);
                            mhelper.setTextColorRes(R.id.text_name_id, R.color.black2);
                        }
                        mhelper.getConvertView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The row's key and the item's position in its grid identify the
                                // option to toggle.
                                checkLogic(key,mhelper.getViewHolderPosition());
                            }
                        });
                    }
                };

                tabRecyclerView.setAdapter(adapter);

	    // Each key fills the grid from the matching list in filterData and sets the section
	    // heading; a key matching none leaves an empty grid.
	    if (key.equals(GRADE)) {//判断是哪一个筛选项
		adapter.addAll(filterData.getData().getGrades());//如果是年级的话给item添加子项
		helper.setText(R.id.suject_type_text_id, "年级");
	    }
	    else if (key.equals(SUJECT)){
		adapter.addAll(filterData.getData().getSubjects());
		helper.setText(R.id.suject_type_text_id, "科目");
	    }
	    else if (key.equals(BOOKTYPE)){
		adapter.addAll(filterData.getData().getBookTypes());
		helper.setText(R.id.suject_type_text_id, "类型");
	    }
	    else if (key.equals(SUVISON)){
		adapter.addAll(filterData.getData().getPublishers());
		helper.setText(R.id.suject_type_text_id, "版本");
	    }
	    else if (key.equals(DIFFICULTY)){
		adapter.addAll(filterData.getData().getLevelsBeans());
		helper.setText(R.id.suject_type_text_id, "级别");
	    }
            }
        };

        // initData must follow the adapter setup, since it fills filterData and the fragments;
        // initListener then wires the buttons.
        recy_drawer_layout_id.setAdapter(sxAdapter);
        initData();
        initListener();
    }

    //执行点击后事件
    public void checkLogic(String key,int position){
        // Acts only when key is one of the shown sections; the loop stops at the first match.
        for (int i = 0; i < arList.size(); i++){
            if (key.equals(arList.get(i))){//看看是点击的那一个item条目
                if (key.equals(GRADE)){
                    // One choice per section: the clicked item flips and every other item is
                    // cleared. With grades A, B, C and B selected, tapping C selects only C and
                    // sets grade to C's grade; tapping C again clears it, leaving grade 0 and an
                    // empty label.
                    for (int j = 0; j < filterData.getData().getGrades().size(); j++){//遍历点击的那一项里的子项目
                        QueryBookFilterDicBean.DataBean.GradesBean currentData  = filterData.getData().getGrades().get(j);

                        if (position == j){//点击的那一个子项目和遍历到的子项目相同
                            currentData.setSelected(!currentData.isSelected());//点击状态取反 设置值
                            if (currentData.isSelected()){//当是选中的状态的时候。进行赋值操作
                                grade = currentData.getGrade();
                                jgradeString = currentData.getGradeName() == null ? "" : currentData.getGradeName();
                            }
                            else {
                                grade =0;
                                jgradeString ="";
                            }
                        }else {//没点中的恢复原状
                            currentData.setSelected(false);
                        }
                    }
                }
                else if (key.equals(SUVISON)){//版本
                    // Same toggle rule for publishers; deselecting resets the id to 0 and the
                    // label to empty.
                    for (int j = 0; j < filterData.getData().getPublishers().size(); j++){
                        QueryBookFilterDicBean.DataBean.PublishersBean currentData  = filterData.getData().getPublishers().get(j);
                        if (position == j){
                            currentData.setSelected(!currentData.isSelected());
                            if (currentData.isSelected()){
                                publisherId = currentData.getId();
                                publisherString = currentData.getName();
                            }
                            else {
                                publisherString = "";
                                publisherId = 0;
                            }
                        }else {
                            currentData.setSelected(false);
                        }
                    }
                } else if (key.equals(DIFFICULTY)){//难度
                    // Levels toggle through islevel and only set difficultyName.
                    for (int j = 0; j < filterData.getData().getLevelsBeans().size(); j++){
                        QueryBookFilterDicBean.DataBean.LevelsBean currentData  = filterData.getData().getLevelsBeans().get(j);
                        if (position == j){
                            currentData.setIslevel(!currentData.isIslevel());
                            if (currentData.isIslevel()){
                                difficultyName = currentData.getName();
                            }
                            else {
                                difficultyName = "";
                            }
                        }else {
                            currentData.setIslevel(false);
                        }
                    }
                }
                break;
            }
        }
        // Redraws every section so the cleared items lose their highlight.
        sxAdapter.notifyDataSetChanged();
    }



    @SuppressLint("Range")
    private void initData() {
        // filterData is filled here, although the drawer sections are built only when the filter
        // event arrives.
        mContext = BookstoreActivity.this;
        filterData = getData();
        List<String> titles = new ArrayList<>();
        // One fragment per title, created with its index, so fragment i matches tab i and
        // cuPosition can index listFragment.
        for (int i = 0; i < titleName.length; i++) {
            titles.add(titleName[i]);
            listFragment.add(createListFragments(i));
        }
        fragmentAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), listFragment, titles);
        activityViewPager.setAdapter(fragmentAdapter);
        tl_2.setViewPager(activityViewPager);
        activityViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // cuPosition follows the position reported while the pager scrolls; onPageSelected
                // leaves it alone.
                cuPosition = position;
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }



    public void loadDecData(){
        // Both lists are cleared first so sections from the other tab do not remain.
        arList.clear();
        sxAdapter.clear();
        // Tab 0 shows the grade then the publisher section, each only when its list exists and is
        // non-empty; any other tab shows the level section. With null data or empty lists the
        // drawer stays empty.
        if (cuPosition == 0){
            if (filterData != null &&filterData.getData() != null && filterData.getData().getGrades() != null && filterData.getData().getGrades().size() >0 ){
                arList.add(GRADE);
            }
            if (filterData != null &&filterData.getData() != null && filterData.getData().getPublishers() != null && filterData.getData().getPublishers().size() > 0 )
                arList.add(SUVISON);
        }else {
            if (filterData != null &&filterData.getData() != null && filterData.getData().getLevelsBeans() != null && filterData.getData().getLevelsBeans().size() > 0)
                arList.add(DIFFICULTY);
        }
       if ( arList.size() >0)
        sxAdapter.addAll(arList);
    }

    /**
     * 动态创建Fragment
     */
    private Fragment createListFragments(int i) {
     Fragment basePageFragment;
        basePageFragment = new BookStoreFragment();
        Bundle bundle = new Bundle();
        // The fragment reads its tab index and startState from these arguments.
        bundle.putInt("position",i);
        bundle.putInt("startState", startState);
        basePageFragment.setArguments(bundle);
        return basePageFragment;
    }

    private void initListener() {


        // The search field is made non-focusable so tapping it opens SearchActivity instead of
        // raising the keyboard.
        title_id.getSearch_book_name_id().setFocusable(false);
        title_id.getSearch_book_name_id().setFocusableInTouchMode(false);
        title_id.getSearch_book_name_id().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("startState", startState);
                startActivity(SearchActivity.class, bundle);
            }
        });

        title_id.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            BookstoreActivity.this.finish();
            }
        });


        rest_btn_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset and confirm each update the state before closing the drawer.
                restShaixuan();
                main_drawer_layout.closeDrawers();
            }
        });


        qd_btn_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectShaixuan();
                main_drawer_layout.closeDrawers();
            }
        });

        // Keeps the right drawer from being swiped open; openRightLayout unlocks it when the
        // filter event arrives.
        main_drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.RIGHT);


    }



    @Override
    public int getLayoutId() {
        return R.layout.book_store_view;
    }



    public void openRightLayout(View v) {
        // The argument is not used; the drawer is opened and then unlocked so it can be swiped
        // closed.
        main_drawer_layout.openDrawer(Gravity.RIGHT);
        main_drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.RIGHT);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open right drawer and consumes the key; otherwise it falls through
        // to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (main_drawer_layout != null) {
                if (main_drawer_layout.isDrawerOpen(Gravity.RIGHT)) {
                    main_drawer_layout.closeDrawers();
                    return true;
                } else {
                    return super.onKeyDown(keyCode, event);
                }
            } else {
                return super.onKeyDown(keyCode, event);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public QueryBookFilterDicBean getData(){
        // Loads the saved filter dictionary; the result may be null, which loadDecData checks
        // before reading it.
        QueryBookFilterDicBean mQueryBookFilterDicBean = FileSaveManager.getQueryBookFilterDicBean();//去拿筛选的数据
        // When level names exist, each becomes an unselected LevelsBean, and the list replaces
        // levelsBeans on the returned data; with no levels, levelsBeans is left as loaded.
        if (mQueryBookFilterDicBean != null && mQueryBookFilterDicBean.getData() != null && mQueryBookFilterDicBean.getData().getLevels() !=null && mQueryBookFilterDicBean.getData().getLevels().size() >0){
            List<QueryBookFilterDicBean.DataBean.LevelsBean>    levelsBeans  = new ArrayList<>();
            for (int i = 0; i < mQueryBookFilterDicBean.getData().getLevels().size(); i++){
             QueryBookFilterDicBean.DataBean.LevelsBean levelsBean  = new QueryBookFilterDicBean.DataBean.LevelsBean();
                levelsBean.setName(mQueryBookFilterDicBean.getData().getLevels().get(i));
                levelsBean.setIslevel(false);
                levelsBeans.add(levelsBean);
            }
            mQueryBookFilterDicBean.getData().setLevelsBeans(levelsBeans);
        }
        return mQueryBookFilterDicBean;
    }

}
