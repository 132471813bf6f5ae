/*
 * Loads one driver's bidding records with the argument 25 and lists them in the adapter mode that
 * shows the confirm button and countdown. A confirm then runs through a points check. A confirm
 * click reaches send, which stores the bid id and asks the exchange presenter for the driver's
 * score. If the score arrives, a dialog lets the user confirm with exchange flag "1"; if the query
 * fails, the bid is confirmed at once with flag "2". The bidding presenter reports the outcome
 * through sendBidSuccess or sendBidFailed, and success opens HomeActivity.
 */
package com.drarilin.mwclg_e.task.home.fragment.supply.bindrecord;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.drarilin.mwclg_e.bean.resp.BidRecordResq;
import com.drarilin.mwclg_e.task.home.HomeActivity;
import com.drarilin.mwclg_e.util.ExchangeDialog;
import com.drarilin.mwclg_e.util.SpaceItemDecoration;
import com.drarilin.mwclg_e.util.ToastUtil;
import com.drarilin.mwclg_e.view.LoadingView;
import com.drarilin.mwclg_e.view.refresh.DefaultRefreshLayout;

import java.util.List;

public class BidWinFragment extends BaseFragment implements IBiddingContract.View
        , BidFinishFragmentAdapter.SendBiddingSuccessInterface
        , ExchangeConditionContract.View {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    DefaultRefreshLayout mRefreshLayout;
    @BindView(R.id.notdata_view)
    DefaultRefreshLayout notDataView;
    @BindView(R.id.goto_supply_text)
    TextView gotoSupplyTev;

    public BidFinishFragmentAdapter mAdapter;
    public LoadingView mLoadingView;

    public String mDriverCode;
    public BiddingRecordPresenter mPresenter;

    // 提示dialog
    private ExchangeDialog mDialog;
    // 积分兑换presenter
    private ExchangePresenter exchangePresenter;
    // 订单是否使用积分兑换, 默认不使用 2
    private String exchangeFlag = "2";
    // 投标id
    private int mBidId;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mLoadingView = new LoadingView(getActivity(), R.layout.fragment_record_bidwin);
        // Binding must come before initFragment, which uses the bound views at once.
        ButterKnife.bind(this, mLoadingView);
        initFragment();
        return mLoadingView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before onCreateView has made mPresenter; initFragment then sends
        // the request itself.
        if (isVisibleToUser && mPresenter != null) {
            // 切换到当前页面，执行获取数据操作
            mPresenter.getBiddingRecord(mDriverCode, 25);
            mLoadingView.startLoading();
        }
    }

    public void initFragment() {
        mDriverCode = MyApplication.getDriverCode();

        mPresenter = new BiddingRecordPresenter(this, getSchedulers());
        // 初始化积分兑换
        exchangePresenter = new ExchangePresenter(this,getSchedulers());

        // The exchange presenter is created just before this first load, so send can use it from
        // the first click.
        mPresenter.getBiddingRecord(mDriverCode, 25);
        mLoadingView.startLoading();
        mLoadingView.setOnReloadListener(new LoadingView.OnReloadListener() {
            @Override
            public void onReload() {
                mPresenter.getBiddingRecord(mDriverCode, 25);
            }

        });

        LinearLayoutManager manager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        // true turns on the confirm button and countdown; this fragment is the send listener, so
        // confirm clicks land in send.
        mAdapter = new BidFinishFragmentAdapter(getContext(), true);
        mAdapter.setSendBiddingListener(this);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(0, 30));

        gotoSupplyTev.setOnClickListener(v -> {
            getActivity().finish();
        });

        // Pulling the list or the empty view resends the same request; load-more is switched off
        // below, so only onRefresh does anything.
        mRefreshLayout.setOnLayoutDelegate(new DefaultRefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onRefresh() {
                mPresenter.getBiddingRecord(mDriverCode, 25);
                mLoadingView.startLoading();
            }

            @Override
            public void onLoadMore() {
            }

        });

        notDataView.setOnLayoutDelegate(new DefaultRefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onRefresh() {
                mPresenter.getBiddingRecord(mDriverCode, 25);
                mLoadingView.startLoading();
            }

            @Override
            public void onLoadMore() {
            }

        });
        notDataView.showLoadMore(false);
        mRefreshLayout.showLoadMore(false);
    }

    @Override
    public void requestSuccess(List<BidRecordResq> list) {
        mLoadingView.loadingSuccess();
        mRefreshLayout.onEndRefreshing();
        notDataView.onEndRefreshing();
        if (list != null && list.size() > 0) {
            notDataView.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
            mAdapter.setData(list);
        } else {
            mRefreshLayout.setVisibility(View.GONE);
            notDataView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void requestFailed(Throwable t) {
        mRefreshLayout.onEndRefreshing();
        mLoadingView.loadingFailed();
        notDataView.onEndRefreshing();
        ToastUtil.showToast(getActivity(),t.getMessage());
    }

    @Override
    public void sendBidSuccess() {
        // Ends the loading started by the dialog or by queryConditionFailed. notifyDataSetChanged
        // rebinds every row, which cancels and restarts each row's countdown, before HomeActivity
        // is opened with intentFlag "1".
        mLoadingView.loadingSuccess();
        ToastUtil.showToast(getActivity(), "竞标成功");
        mAdapter.notifyDataSetChanged();

        // 跳转到首页
        Intent intent = new Intent(getActivity(), HomeActivity.class);
        intent.putExtra("intentFlag", "1");
        startActivity(intent);
    }

    @Override
    public void sendBidFailed(Throwable t) {
        mLoadingView.loadingSuccess();
        // Appending an empty string turns a null message into the text null instead of passing
        // null.
        ToastUtil.showToast(getActivity(), t.getMessage() + "");
    }

    // 确认投标消息
    @Override
    public void send(int serialId, String distCode) {
        // serialId is the clicked record's id. The loading shown here is ended by
        // queryConditionSuccess, or after queryConditionFailed by the bid callbacks.
        mLoadingView.startLoading();

        mBidId = serialId;
        // 得到当前积分
        exchangePresenter.getQueryUrl(mDriverCode, distCode);
    }

    @Override
    public void queryConditionSuccess(Integer score) {
        mLoadingView.loadingSuccess();
        // 显示积分兑换提示
        mDialog = new ExchangeDialog(getActivity())
                .setTitle("积分兑换提示")
                .setMessage("本次是否使用200积分兑换200运费？")
                .setMessageContent("当前账户积分: " + score)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mDialog.cancel();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        exchangeFlag = "1";
                        mPresenter.getBiddingSuccess(mBidId, exchangeFlag);
                        mLoadingView.startLoading();
                        mDialog.dismiss();
                    }
                });
        mDialog.show();
    }

    /**
     * Called instead of queryConditionSuccess, so no dialog opens and a failed query does not stop
     * the bid; the loading from send stays on until a bid callback ends it.
     */
    @Override
    public void queryConditionFailed() {
        // 直接确认中标，修改标志为不兑换
        this.exchangeFlag = "2";
        mPresenter.getBiddingSuccess(mBidId, exchangeFlag);
        mLoadingView.startLoading();
    }

    /**
     * Left empty: this fragment uses the exchange presenter only for the score query.
     */
    @Override
    public void exchangeScoreSuccess() {
    }

    @Override
    public void exchangeScoreFailed() {
    }

    /**
     * Stops the rows' countdowns, so they do not keep running and holding the views once the
     * page is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        for (CountDownTimer timer : mAdapter.timerList) {
            timer.cancel();
        }
    }
}
