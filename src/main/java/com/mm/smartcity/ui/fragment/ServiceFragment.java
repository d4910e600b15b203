/*
 * Shows city services as stacked category sections inside ll_services, each holding a title and a
 * four-column grid. loadData asks the presenter for every category, and the result comes back in
 * onGetAllServiceDataSuccess, which inflates one section per category and pads its grid. Grid taps
 * go to onItemClick, which passes the call to SingleClickAspect through
 * ServiceFragment$AjcClosure1. The aspect then runs onItemClick_aroundBody0, which opens a web
 * page or BankActivity. The inflater field is set in initView and used by the data callback, so
 * initView has to run before any data arrives.
 */
package com.mm.smartcity.ui.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.leo.click.SingleClick;
import cn.leo.click.SingleClickAspect;

import com.mm.smartcity.R;
import com.mm.smartcity.base.BaseFragment;
import com.mm.smartcity.model.entity.ServiceItemEntity;
import com.mm.smartcity.model.entity.ServiceModel;
import com.mm.smartcity.presenter.NewsServicePresenter;
import com.mm.smartcity.presenter.view.INewsServiceView;
import com.mm.smartcity.ui.activity.BankActivity;
import com.mm.smartcity.ui.activity.WebViewActivity;
import com.mm.smartcity.ui.adapter.ServiceAdapter;
import com.mm.smartcity.ui.adapter.ServiceCategoryAdapter;
import com.mm.smartcity.ui.widget.ServiceHeaderView;
import com.mm.uikit.AutoHeightGridView;
import com.qiniu.android.utils.StringUtils;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class ServiceFragment extends BaseFragment<NewsServicePresenter> implements AdapterView.OnItemClickListener, INewsServiceView {
    /**
     * Static descriptor of the onItemClick join point, built once in the static initializer and
     * reused by every onItemClick call.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    @Bind(R.id.ll_services)
    LinearLayout ll_services;
    List<ServiceModel> categoryList = new ArrayList<>();
    ServiceCategoryAdapter categoryAdapter;
    /**
     * Stays null until initView runs, and onGetAllServiceDataSuccess dereferences it.
     */
    LayoutInflater inflater;

    static {
        ajc$preClinit();
    }

    // Join point descriptor for the SingleClick aspect around onItemClick
    private static void ajc$preClinit() {
        Factory factory = new Factory("ServiceFragment.java", ServiceFragment.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onItemClick", "com.mm.smartcity.ui.fragment.ServiceFragment",
                        "android.widget.AdapterView:android.view.View:int:long", "parent:view:position:id", "", "void"), 140);
    }

    @Override
    protected NewsServicePresenter createPresenter() {
        return new NewsServicePresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_service;
    }

    @Override
    public void initView(View view) {
        ll_services.setOverScrollMode(View.OVER_SCROLL_NEVER);
        inflater = this.getLayoutInflater();
        KLog.debug("service Fragment init.");
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {

    }

    @Override
    public void loadData() {
        // The result comes back asynchronously through onGetAllServiceDataSuccess or onError.
        mPresenter.getAllServiceList();
    }

    /**
     * gridview数据补全，解决最后一行不对齐的问题
     */
    private void fillGridLastRowData(List list, int numColumns) {
        // Example with numColumns 4: a list of 6 gives 6 % 4 = 2, so blankCount is 2 and the list
        // grows to 8. A list of 8 or an empty list gives remainder 0, and the guard adds nothing.
        // numColumns must be positive or the modulo throws.
        int blankCount = numColumns - list.size() % numColumns;
        if (list.size() % numColumns > 0) {
            for (int i = 0; i < blankCount; i++) {
                list.add(new ServiceItemEntity(null));
            }
        }
    }

    static final void onItemClick_aroundBody0(ServiceFragment fragment, AdapterView parent, View view, int position, long id,
            JoinPoint joinPoint) {
        // Runs only when the aspect lets the click through; any tap whose item is null or has an
        // empty url does nothing.
        ServiceItemEntity entity = (ServiceItemEntity) parent.getAdapter().getItem(position);
        if (entity == null) {
            return;
        }
        if (StringUtils.isNullOrEmpty(entity.url)) {
            return;
        }
        // Only link_type "01" opens WebViewActivity with the url. Any other value opens
        // BankActivity, and the url goes in the "type" extra instead.
        if (entity.link_type.equals("01")) {
            // web 页面
            Intent intent = new Intent(fragment.mActivity, WebViewActivity.class);
            intent.putExtra("url", entity.url);
            intent.putExtra("title", entity.title);
            intent.putExtra("hide_title", "0");
            fragment.startActivity(intent);
        } else {
            Intent intent = new Intent(fragment.mActivity, BankActivity.class);
            intent.putExtra("type", entity.url);
            intent.putExtra("title", entity.title);
            fragment.startActivity(intent);
        }
    }

    @SingleClick(1000)
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // Packs the call into a join point and a closure and hands it to SingleClickAspect,
            // which decides whether onItemClick_aroundBody0 runs.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this,
                    new Object[]{parent, view, Conversions.intObject(position), Conversions.longObject(id)});
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            // The order here is what ServiceFragment$AjcClosure1.run indexes into.
            Object[] state = {this, parent, view, Conversions.intObject(position), Conversions.longObject(id), joinPoint};
            aspect.aroundJoinPoint(new ServiceFragment$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Rethrows anything raised by the aspect or the click body as it is, without wrapping
            // it.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onError() {

    }

    @Override
    public void onGetServiceDataSuccess(List<ServiceItemEntity> list) {

    }

    @Override
    public void onGetAllServiceDataSuccess(List<ServiceModel> list) {
        // A null list adds nothing, not even the closing header.
        if (list == null) {
            return;
        }
        for (ServiceModel model : list) {
            ServiceModel m = new ServiceModel();
            m.title = model.title;
            // Copies the items into a new list, so the padding entries are never added to
            // model.items.
            List<ServiceItemEntity> entities = new ArrayList<>();
            if (model.items != null) {
                for (ServiceItemEntity item : model.items) {
                    entities.add(item);
                }
            }
            fillGridLastRowData(entities, 4);
            m.items = entities;
            LinearLayout gridViewLayout = (LinearLayout) inflater.inflate(R.layout.item_service_category, null);
            AutoHeightGridView gridView = (AutoHeightGridView) gridViewLayout.findViewById(R.id.gridView);
            ServiceAdapter adapter = new ServiceAdapter(mActivity);
            adapter.setData(entities);
            gridView.setAdapter(adapter);
            // Every grid reports taps to this fragment, so onItemClick has to find its item
            // through the parent's own adapter.
            gridView.setOnItemClickListener(this);
            TextView tvTitle = (TextView) gridViewLayout.findViewById(R.id.tv_title);
            tvTitle.setText(m.title);

            // Each section gets a header above it, and one more is added after the loop, so n
            // categories add 2n + 1 children. Nothing is removed first, so a second callback
            // appends duplicate sections.
            ll_services.addView(new ServiceHeaderView(mActivity));
            ll_services.addView(gridViewLayout);
        }
        ll_services.addView(new ServiceHeaderView(mActivity));
    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
