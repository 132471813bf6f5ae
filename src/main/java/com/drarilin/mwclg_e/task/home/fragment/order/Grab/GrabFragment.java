/*
 * Shows the driver's grab-tab tasks in a RecyclerView and lets the user start one. onCreateView
 * wraps the layout in a LoadingView, binds the views and calls initFragment, which builds the two
 * presenters, registers with EventBus and sends the first list request. Visibility, onStart,
 * pull-to-refresh, reload and the photo activity result all repeat that request. TaskListPresenter
 * answers through questGrabSuccess or questFailed, and ReceiptPresenter answers through
 * requestSuccess or requestFailed. A receipt commit starts from the adapter's execute callback or
 * from a ReloadAbnormalEvent; on success the list reloads, and status "15" also switches the
 * parent OrderFragment to TAB3.
 */
package com.drarilin.mwclg_e.task.home.fragment.order.Grab;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarilin.mwclg_e.MyApplication;
import com.drarilin.mwclg_e.R;
import com.drarilin.mwclg_e.base.BaseFragment;
import com.drarilin.mwclg_e.bean.resp.TaskItemResq;
import com.drarilin.mwclg_e.event.ReloadAbnormalEvent;
import com.drarilin.mwclg_e.event.UploadPhotoEvent;
import com.drarilin.mwclg_e.task.home.HomeActivity;
import com.drarilin.mwclg_e.task.home.Tab;
import com.drarilin.mwclg_e.task.home.fragment.order.OrderFragment;
import com.drarilin.mwclg_e.task.home.fragment.order.OrderTaskAdapter;
import com.drarilin.mwclg_e.task.home.fragment.order.receipt.IReceiptContract;
import com.drarilin.mwclg_e.task.home.fragment.order.receipt.ReceiptPresenter;
import com.drarilin.mwclg_e.util.SharedPreferencesUtil;
import com.drarilin.mwclg_e.util.SpaceItemDecoration;
import com.drarilin.mwclg_e.view.LoadingView;
import com.drarilin.mwclg_e.view.refresh.DefaultRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GrabFragment extends BaseFragment implements ITaskListContract.View,IReceiptContract.View,OrderTaskAdapter.StartExecuteInterface{

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    DefaultRefreshLayout mRefreshLayout;
    @BindView(R.id.no_data_view)
    DefaultRefreshLayout noDataView;
    @BindView(R.id.goto_supply_text)
    TextView gotoSupplyTev;

     /**
      * Root view returned by onCreateView; its startLoading, loadingSuccess and loadingFailed
      * calls switch the screen between its loading, content and failed states.
      */
     public LoadingView mLoadingView;

      public OrderTaskAdapter mAdapter;

      public TaskListPresenter mPresenter;

      public ReceiptPresenter receiptPresenter;

      public String driverCode;

     /**
      * The location strings are read once in initFragment and sent with every receipt commit;
      * currentStatus is written by execute or handleReloadAbnormal and read later in
      * requestSuccess.
      */
     public String latitude,longitude,address,currentStatus;

    /**
     * Becomes true only at the end of onCreateView, so a visibility callback that arrives before
     * the view and presenters exist does not touch null fields.
     */
    private boolean isUIVisible;//UI是否可见
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mLoadingView =new LoadingView(getActivity(),R.layout.fragment_grab);

        // Binding against the LoadingView finds the @BindView ids inside the inflated layout;
        // initFragment uses those views, so it must run after this.
        ButterKnife.bind(this,mLoadingView);
        initFragment();

        isUIVisible = true;
        return mLoadingView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isUIVisible && isVisibleToUser) {
            //刷新
            mLoadingView.startLoading();
            // Every list request here uses the same arguments: multiDepartStatus "3,13", page 1 and page
            // size 9999, so the whole list arrives in one page.
            mPresenter.getTaskListUrlGrab(driverCode,null,"3,13",null, 1,9999,"1");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        mPresenter.getTaskListUrlGrab(driverCode,null,"3,13",null, 1,9999,"1");
    }

    public void initFragment(){

        // The driver code is cached here, so every later request sends the value read at view
        // creation.
        driverCode = MyApplication.getDriverCode();

        // Both presenters hold this fragment as their view, so their results come back through the
        // contract callbacks below.
        mPresenter = new TaskListPresenter(this,getSchedulers());
        receiptPresenter =new ReceiptPresenter(this,getSchedulers());

        // Paired with the unregister in onDestroy. The @Subscribe handlers below depend on this
        // registration, which a recreated view finds still in place.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Missing keys give "", and the values are not re-read until the view is created again.
        longitude=SharedPreferencesUtil.getData("longitude","");
        latitude=SharedPreferencesUtil.getData("latitude","");
        address=SharedPreferencesUtil.getData("address","");

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false);
        // The "grab" tag selects the adapter's mode; setStartExecuteListener routes its item
        // actions to execute.
        mAdapter = new OrderTaskAdapter(getContext(),"grab");
        mAdapter.setStartExecuteListener(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(0,30));
        mLoadingView.setOnReloadListener(() -> {
            mLoadingView.startLoading();
            mPresenter.getTaskListUrlGrab(driverCode,null,"3,13",null, 1,9999,"1");
        });
        // Both the list layout and the empty-data layout get the same refresh handler, so
        // pull-to-refresh works whichever one is showing.
        mRefreshLayout.setOnLayoutDelegate(new DefaultRefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onRefresh() {
                mLoadingView.startLoading();
                mPresenter.getTaskListUrlGrab(driverCode,null,"3,13",null, 1,9999,"1");
            }

            @Override
            public void onLoadMore() {

            }
        });

        noDataView.setOnLayoutDelegate(new DefaultRefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onRefresh() {
                mLoadingView.startLoading();
                mPresenter.getTaskListUrlGrab(driverCode,null,"3,13",null, 1,9999,"1");
            }

            @Override
            public void onLoadMore() {

            }
        });

        // Load-more stays off on both layouts because the request asks for the whole list in one
        // page.
        noDataView.showLoadMore(false);

        mRefreshLayout.showLoadMore(false);

        // The cast requires the host activity to be HomeActivity.
        gotoSupplyTev.setOnClickListener(view->{((HomeActivity)getActivity()).gotoSupply();});

        mLoadingView.startLoading();
        mPresenter.getTaskListUrlGrab(driverCode,null,"3,13",null, 1,9999,"1");

    }

    /**
     * Stops the spinner on both layouts, then picks the view to show. A non-null, non-empty list
     * replaces the adapter data; a null or empty list hides the RecyclerView and shows noDataView,
     * leaving the adapter's earlier items hidden but not cleared.
     */
    @Override
    public void questGrabSuccess(TaskItemResq taskItemResq) {

        mLoadingView.loadingSuccess();

        mRefreshLayout.onEndRefreshing();

        noDataView.onEndRefreshing();

        if(taskItemResq.list!=null && taskItemResq.list.size()>0){
            noDataView.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            mAdapter.setData(taskItemResq.list);
        }
        else{
            mRecyclerView.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The failed state of mLoadingView offers the reload listener set in initFragment.
     */
    @Override
    public void questFailed(Throwable e) {

        mLoadingView.loadingFailed();

        mRefreshLayout.onEndRefreshing();

        noDataView.onEndRefreshing();
    }

    /**
     * Registration lasts for the whole fragment, not just its view, so events can still arrive
     * while no view exists.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }



    /**
     * Setting currentStatus to "0" keeps requestSuccess from switching tabs after this commit. The
     * codes and status come from the event, and the result arrives in requestSuccess or
     * requestFailed.
     */
    @Subscribe
    public void handleReloadAbnormal(ReloadAbnormalEvent event){
        currentStatus="0";
        mLoadingView.startLoading();
        receiptPresenter.commitReceipt(event.mDepartCode,event.mDistCode,event.waybillCode,longitude,latitude,address,"",event.status,"",0);
    }

    /**
     * Request code 81 is matched in onActivityResult to reload the list.
     */
    @Subscribe
    public void handleUpliadPhotoEvent(UploadPhotoEvent uploadPhotoEvent){
        startActivityForResult(uploadPhotoEvent.mIntent, 81);
    }

    /**
     * The list reloads after every successful commit. Only a commit started by execute with status
     * "15" also moves the parent, which must be an OrderFragment, to TAB3.
     */
    @Override
    public void requestSuccess() {
        mPresenter.getTaskListUrlGrab(driverCode,null,"3,13",null, 1,9999,"1");
        if("15".equals(currentStatus)){
            ((OrderFragment)getParentFragment()).onCheckedChanged(Tab.TAB3);
        }

    }

    /**
     * Clears the loading and refreshing states the same way questFailed does.
     */
    @Override
    public void requestFailed(Throwable e) {
        mLoadingView.loadingFailed();
        mRefreshLayout.onEndRefreshing();
        noDataView.onEndRefreshing();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list reloads for code 81 whatever the resultCode, so it reloads both when the photo
        // activity finishes and when it is cancelled.
        if(requestCode == 81){
            mPresenter.getTaskListUrlGrab(driverCode,null,"3,13",null, 1,9999,"1");
        }
    }

    /**
     * Only status "15" sends a commit, with an empty waybill code; any other status is only
     * recorded in currentStatus.
     */
    @Override
    public void execute(String departCode, String distCode, String waybillCode, String status, int position, boolean isTakePhoto) {
        currentStatus=status;
        if("15".equals(currentStatus)){
            receiptPresenter.commitReceipt(departCode,distCode,"",longitude,latitude,address,"",status,"",1);
        }
    }

    /**
     * These contract callbacks are left empty, so such results change nothing on this screen.
     */
    @Override
    public void questWaitSuccess(TaskItemResq taskItemResq) {

    }

    @Override
    public void questFinishSuccess(TaskItemResq taskItemResq) {

    }

    @Override
    public void questCancleSuccess(TaskItemResq taskItemResq) {

    }

    @Override
    public void uploadSuccess(String msg) {

    }

    @Override
    public void uploadFailed(Throwable e) {

    }
}
