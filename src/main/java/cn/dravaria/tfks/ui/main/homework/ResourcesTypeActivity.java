/*
 * Shows a paged three-column grid of books that can be filtered by publisher, book category,
 * subject and grade. The filter bar is built from a cached dictionary, and the title bar has a
 * search button. initView reads the type and startState extras, wires up the adapter, refresh,
 * load-more and filter callbacks, and sends the first request. Every list load goes through
 * getListRequest, which reads the shared pageIndex and filter fields. Filter changes reset
 * pageIndex to 0, load-more increments it, and a failed or empty later page rolls it back.
 * Choosing a subject also reloads the publisher choices through getQueryBookFilterDic2.
 */
package cn.dravaria.tfks.ui.main.homework;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.dravaria.tfks.R;
import cn.dravaria.tfks.api.ApiRequest;
import cn.dravaria.tfks.app.FileSaveManager;
import cn.dravaria.tfks.bean.BookFilterDicBean;
import cn.dravaria.tfks.bean.ListBooksBean;
import cn.dravaria.tfks.bean.QueryBookFilterDicBean;
import cn.dravaria.tfks.widget.view.FilterView;
import cn.dravaria.tfks.widget.view.TravelingAdapter;
import cn.dravaria.tfks.widget.view.TravelingEntity;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.aspsine.irecyclerview.widget.LoadMoreFooterView;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;

import java.util.ArrayList;
import java.util.List;

public class ResourcesTypeActivity extends BaseActivity {
  @BindView(R.id.booklist_recyclerview)
  IRecyclerView booklist_recyclerview;
  @BindView(R.id.title_view)
  NormalTitleBar titleView;
  @BindView(R.id.real_filterView)
  FilterView realFilterView;
  @BindView(R.id.error_view)
  View         error_view;
  @BindView(R.id.error_id_text)
  TextView     error_id_text;
  /**
   * 0 means no publisher filter: getListRequest sends an empty string in that case, and the same
   * rule applies to grade.
   */
  private int publisherId;
  private String bookType;
  private String subjectId;
  private int grade;
  private String bookName;
  private List<TravelingEntity> travelingList = new ArrayList<>();
  private TravelingAdapter mAdapter;
  private CommonRecycleViewAdapter commonRecycleViewAdapter = null;
  /**
   * Zero-based page index for the next request. It is shared by every request, so callbacks must
   * set it before calling getListRequest.
   */
  private int    pageIndex = 0;
  /**
   * Counts list replacements so that pages requested for an earlier list are dropped.
   */
  private int    listGeneration = 0;
  /**
   * 18 items fill six rows of the three-column grid.
   */
  private int    pageSize  = 18;
  /**
   * Extra from the intent: 0 and 1 pick their own title and bookType, and any other value gets the
   * third title.
   */
  private int    type      = 0;
  /**
   * Passed on to search and preview. When it is 1, a shelf book is flagged with hasBuzhi before it
   * is previewed.
   */
  private int     startState;
  /**
   * Shared with FilterView; getQueryBookFilterDic2 replaces its publisher list in place.
   */
  private QueryBookFilterDicBean filterData;
  private List<BookFilterDicBean.DataBean.DicsBean> dics = null;

  @Override
  public int getLayoutId() {
    return R.layout.resources_type_view;
  }

  @Override
  public void initPresenter() {

  }

  @Override
  public void initView() {
    error_view.setVisibility(View.GONE);
    error_id_text.setText("没有查找到相关书籍");
    // The starting intent must carry extras, or getExtras() is null here. A missing key reads as
    // 0.
    type = getIntent().getExtras().getInt("type");
    startState = getIntent().getExtras().getInt("startState");

    titleView.setOnBackListener(new View
        .OnClickListener() {
      @Override
      public void onClick(View view) {
        finish();
      }
    });
    if (type == 0) {
      titleView.setTitleText("资源库-教材");
    } else if (type == 1) {
      titleView.setTitleText("资源库-绘本");
    } else {
      titleView.setTitleText("资源库-教辅");
    }
    titleView.setRightTitleVisibility(true);
    titleView.setRightTitle("搜索");
    titleView.setOnRightTextListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Search gets only startState, not the current filters.
        Bundle bundle = new Bundle();
        bundle.putInt("startState", startState);
        startActivity(SearchActivity.class, bundle);
      }
    });
    // Must run before setFilterData, which needs the prepared dictionary with its leading entries.
    filterData = getData();

    realFilterView.setFilterData(this, filterData);
    realFilterView.loadView(type);
    // Sets the initial category sent to the server. A type other than 0, 1 or 2 leaves bookType
    // null.
    if (type == 0) {
      bookType = "Book";
    } else if (type == 1) {
      bookType = "CartoonNew";
    } else if (type == 2) {
      bookType = "JFBook";
    }
    booklist_recyclerview.setLayoutManager(new GridLayoutManager(this, 3));

    // Binds one book per cell: cover, name, the on-shelf marker, and a category icon. The icon is
    // chosen by bookType, where "Book" and "CartoonNew" have their own icons and any other value
    // gets the third.
    commonRecycleViewAdapter = new CommonRecycleViewAdapter<ListBooksBean.DataBean.ListBean>(this,
        R.layout.book_store_item_view) {
      @Override
      public void convert(ViewHolderHelper helper, final ListBooksBean.DataBean.ListBean listBean) {
        helper.setImageUrl(R.id.book_img_icon_id, listBean.getCoverImage());
        helper.setText(R.id.book_title_name_id, listBean.getName());
        if (listBean.isHasInBookShelf()) {
          helper.getView(R.id.is_add_id).setVisibility(View.VISIBLE);
        } else {
          helper.getView(R.id.is_add_id).setVisibility(View.GONE);
        }
        if (listBean.getBookType().equals("Book")) {
          helper.setImageBackgroundRes(R.id.type_img_id, R.mipmap.jiaocai_small_icon);
        } else if (listBean.getBookType().equals("CartoonNew")) {
          helper.setImageBackgroundRes(R.id.type_img_id, R.mipmap.huiben_small_icon);
        } else {
          helper.setImageBackgroundRes(R.id.type_img_id, R.mipmap.jiaofu_small_icon);
        }
        // The hasBuzhi flag is set on the adapter's own item, so it stays set for later taps and
        // rebinds as well as going into the intent.
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            Intent intent = new Intent(mContext, PreviewTextBookActivity.class);
            if (startState == 1) {
              if (listBean.isHasInBookShelf()) {
                listBean.setHasBuzhi(true);
              }
            }
            intent.putExtra("startState", startState);
            intent.putExtra("listBean", listBean);
            mContext.startActivity(intent);
          }
        });
      }
    };
    booklist_recyclerview.setAdapter(commonRecycleViewAdapter);
    booklist_recyclerview.setLoadMoreEnabled(true);
    booklist_recyclerview.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh() {
        // Hides the load-more footer and waits 300 ms, then restarts from page 0 as a refresh,
        // which starts a new listGeneration.
        booklist_recyclerview.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
        booklist_recyclerview.postDelayed(new Runnable() {
          @Override
          public void run() {
            pageIndex = 0;
            getListRequest(publisherId, bookType, bookName, subjectId, grade, true,
                true);
          }
        }, 300);
      }
    });
    booklist_recyclerview.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore(View loadMoreView) {
        // After 300 ms it requests the next page with both flags false. Items are appended rather
        // than replaced, and listGeneration is not advanced.
        booklist_recyclerview.postDelayed(new Runnable() {
          @Override
          public void run() {
            pageIndex = pageIndex + 1;
            getListRequest(publisherId, bookType, bookName, subjectId, grade, false,
                false);
          }
        }, 300);
      }
    });
    //refresh
    booklist_recyclerview.post(new Runnable() {
      @Override
      public void run() {
        booklist_recyclerview.setRefreshing(true);
      }
    });
    realFilterView.setOnFilterClickListener(new FilterView.OnFilterClickListener() {
      @Override
      public void onFilterClick(int position) {
        realFilterView.show(position);
        // Opening a filter tab also scrolls the grid back to its first item.
        booklist_recyclerview.smoothScrollToPosition(0);
      }
    });
    realFilterView.setOnItemCategoryClick(new FilterView.OnItemCategoryClick() {
      @Override
      public void OnItemCategoryClick(QueryBookFilterDicBean.DataBean.GradesBean bean) {
        // A grade change restarts paging at 0 as a refresh; publisher and sort changes below
        // follow the same pattern.
        grade = bean.getGrade();
        pageIndex = 0;
        getListRequest(publisherId, bookType, bookName, subjectId, grade, true, true);
      }
    });
    realFilterView.setOnItemFilterClickListener(new FilterView.OnItemFilterClickListener() {
      @Override
      public void onItemFilterClick(QueryBookFilterDicBean.DataBean.SubjectsBean bean) {
        subjectId = bean.getSubjectId();
        pageIndex = 0;
        // Starts a publisher reload for the new subject alongside the list request. The two
        // requests are independent, and publisherId keeps its previous value.
        getQueryBookFilterDic2(bookType, subjectId);
        getListRequest(publisherId, bookType, bookName, subjectId, grade, true, true);
      }
    });
    realFilterView.setOnItemSortClickListener(new FilterView.OnItemSortClickListener() {
      @Override
      public void onItemSortClick(QueryBookFilterDicBean.DataBean.BookTypesBean bean) {
        bookType = bean.getBookType();
        pageIndex = 0;
        getListRequest(publisherId, bookType, bookName, subjectId, grade, true, true);
      }
    });
    realFilterView.setOnItemVisionClickListener(new FilterView.OnItemVisionClickListener() {
      @Override
      public void onOnItemVisionClick(QueryBookFilterDicBean.DataBean.PublishersBean bean) {
        publisherId = bean.getId();
        pageIndex = 0;
        getListRequest(publisherId, bookType, bookName, subjectId, grade, true, true);
      }
    });
    getListRequest(publisherId, bookType, bookName, subjectId, grade, true, true);
  }

  /**
   * Loads the cached filter dictionary and puts a default-constructed entry first in each non-null
   * list, so each list grows by one and the new entry sits at position 0 in FilterView. The cached
   * bean itself is changed, not a copy made here.
   */
  public QueryBookFilterDicBean getData() {
    QueryBookFilterDicBean bean = FileSaveManager.getQueryBookFilterDicBean();
    if (bean.getData() != null) {
      if (bean.getData().getGrades() != null) {
        bean.getData().getGrades().add(0, new QueryBookFilterDicBean.DataBean.GradesBean());
      }
      if (bean.getData().getBookTypes() != null) {
        bean.getData().getBookTypes().add(0, new QueryBookFilterDicBean.DataBean
            .BookTypesBean());
      }
      if (bean.getData().getSubjects() != null) {
        bean.getData().getSubjects().add(0, new QueryBookFilterDicBean.DataBean
            .SubjectsBean());
      }
      if (bean.getData().getPublishers() != null) {
        bean.getData().getPublishers().add(0, new QueryBookFilterDicBean.DataBean
            .PublishersBean());
      }
    }
    return bean;
  }

  /**
   * The page comes from the pageIndex field, not from a parameter. type is passed straight to
   * RxSubscriber, and isRefresh decides both clearing and generation.
   */
  public void getListRequest(int publisherId, String bookType, String bookName, String subjectId, final int grade, boolean type,
                             final boolean isRefresh) {
    String getGrade = "";
    String getPublisherId = "";
    // Example: grade 3 is sent as "3", while grade 0 is sent as "" meaning no grade filter.
    if (grade != 0) {
      getGrade = grade + "";
    }
    if (publisherId != 0) {
      getPublisherId = publisherId + "";
    }
    // A refresh takes a new generation, and a load-more reuses the current one. Example: a refresh
    // makes it 1 and a load-more also uses 1. If a filter change then makes it 2, both older
    // responses are ignored when they arrive.
    final int generation = isRefresh ? ++listGeneration : listGeneration;
    mRxManager.add(ApiRequest.ListBooks(getPublisherId, bookType, bookName, subjectId, getGrade, "", pageIndex, pageSize).subscribe(new
                                                                                                                                        RxSubscriber<ListBooksBean>(this, type) {
      @Override
      public void onStart() {
        super.onStart();
      }

      @Override
      protected void _onNext(ListBooksBean bean) {
        // Stale responses are dropped entirely, even the spinner reset, because the newer request
        // will handle that.
        if (generation != listGeneration) {
          return;
        }
        if (booklist_recyclerview != null) {
          booklist_recyclerview.setRefreshing(false);
          booklist_recyclerview.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
        }
        // On a non-empty success, a refresh clears the grid before appending, and a load-more only
        // appends.
        if (bean.success() && bean.getData().getList() != null && bean.getData().getList().size() > 0) {
          if (isRefresh) {
            commonRecycleViewAdapter.clear();
          }
          error_view.setVisibility(View.GONE);
          commonRecycleViewAdapter.addAll(bean.getData().getList());
        } else {
          // An empty or failed first page shows the error view and empties the grid.
          if (pageIndex <= 0) {
            error_view.setVisibility(View.VISIBLE);
            commonRecycleViewAdapter.clear();
          }
          // Example: if page 2 comes back empty, pageIndex drops to 1, so the next load-more asks
          // for page 2 again.
          if (pageIndex > 0) pageIndex = pageIndex - 1;
        }
      }

      @Override
      protected void _onError(String message) {
        if (generation != listGeneration) {
          return;
        }
        // The error view is shown for any page, even when earlier pages are still in the grid.
        error_view.setVisibility(View.VISIBLE);
        if (booklist_recyclerview != null) {
          booklist_recyclerview.setRefreshing(false);
          booklist_recyclerview.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
        }
        if (pageIndex > 0) pageIndex = pageIndex - 1;
      }
    }));
  }

  /**
   * Fetches the publisher dictionary for this category and subject and turns each entry into a
   * PublishersBean. It keeps each publisher's selected flag when its id matches an old entry, puts
   * a blank entry first, and resets FilterView with the result. Errors and unsuccessful replies
   * leave the old list in place.
   */
  public void getQueryBookFilterDic2(String bookType, String subjectId) {
    mRxManager.add(ApiRequest.QueryBookFilterDic2(bookType, subjectId).subscribe(new RxSubscriber<BookFilterDicBean>(this, true) {
      @Override
      public void onStart() {
        super.onStart();
      }

      @Override
      protected void _onError(String message) {

      }

      @Override
      protected void _onNext(BookFilterDicBean bookFilterDicBean) {
        if (bookFilterDicBean.success()) {
          if (bookFilterDicBean.getData().getDics() != null && bookFilterDicBean.getData().getDics().size() > 0) {
            dics = bookFilterDicBean.getData().getDics();
            List<QueryBookFilterDicBean.DataBean.PublishersBean> newPublishers = new ArrayList<>();
            for (int i = 0; i < dics.size(); i++) {
              QueryBookFilterDicBean.DataBean.PublishersBean obj = new QueryBookFilterDicBean.DataBean.PublishersBean();
              BookFilterDicBean.DataBean.DicsBean source = dics.get(i);
              obj.setId(source.getId());
              obj.setVersionName(source.getVersionName());
              newPublishers.add(obj);
            }
            List<QueryBookFilterDicBean.DataBean.PublishersBean> oldPublishers = filterData.getData().getPublishers();
            for (int i = 0; i < newPublishers.size(); i++) {
              // Each new publisher is compared with every old one, so the last match by id decides
              // its selected state.
              for (int j = 0; oldPublishers != null && j < oldPublishers.size(); j++) {
                if (newPublishers.get(i).getId() == oldPublishers.get(j).getId()) {
                  newPublishers.get(i).setSelected(oldPublishers.get(j).isSelected());
                }
              }
            }
            newPublishers.add(0, new QueryBookFilterDicBean.DataBean.PublishersBean());
            filterData.getData().setPublishers(newPublishers);
            realFilterView.setFilterData(ResourcesTypeActivity.this, filterData);

          } else {
            // With no entries returned, the list keeps only the leading default entry.
            List<QueryBookFilterDicBean.DataBean.PublishersBean> newPublishers = new ArrayList<>();
            newPublishers.add(new QueryBookFilterDicBean.DataBean.PublishersBean());
            filterData.getData().setPublishers(newPublishers);
            realFilterView.setFilterData(ResourcesTypeActivity.this, filterData);
          }
        }
      }
    }));
  }
}
