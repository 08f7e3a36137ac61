/*
 * Loads the unread message summary from the message service and shows one row per group through a
 * ListPopAdapter. beans and list are parallel lists filled in the same order, so a row's position
 * indexes the bean behind it. A load runs on creation, on onUpdate once the view exists, and on
 * every ReadMessageEvent delivered on the main thread while the fragment is registered with
 * EventBus. Each load also sums the counts of the alert groups and passes that total to
 * MainActivity's badge.
 */
package com.draradex.solarmanpro.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.draradex.igssbusiness.R;
import com.draradex.solarmanpro.activity.MainActivity;
import com.draradex.solarmanpro.activity.MessageAlertDetailListActivity;
import com.draradex.solarmanpro.adapter.ListPopAdapter;
import com.draradex.solarmanpro.base.AbstractFragment;
import com.draradex.solarmanpro.bean.SingleListEntity;
import com.draradex.solarmanpro.constant.MainPageType;
import com.draradex.solarmanpro.constant.MessageType;
import com.draradex.solarmanpro.event.ReadMessageEvent;
import com.draradex.solarmanpro.help.MessageHelper;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.retBean.MessageListRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.MessageServiceImpl;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.StringUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The message centre: the unread messages as the server groups them, one row per alert with its
 * count. A row opens that alert's messages, which marks them read; the list and the tab badge
 * then reload.
 */
public class MessageFragment extends AbstractFragment {
    /**
     * Source beans, index-aligned with list; both are cleared and refilled together in each load.
     */
    private final List<MessageListRetBean.CommonBean> beans = new ArrayList<>();
    /**
     * Display rows owned by the adapter; they are changed in place and followed by
     * notifyDataSetChanged, so the adapter keeps the same list object.
     */
    private final List<SingleListEntity> list = new ArrayList<>();
    private ListPopAdapter adapter;
    private MessageServiceImpl messageService;

    public MessageFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View parent = inflater.inflate(R.layout.message_fragment, container, false);
        ListView lvMessage = parent.findViewById(R.id.lvMessage);
        adapter = new ListPopAdapter(mPActivity, list, false, false, false, false);
        lvMessage.setAdapter(adapter);
        // tvEmpty shows whenever list is empty, including after a load that returned no groups.
        lvMessage.setEmptyView(parent.findViewById(R.id.tvEmpty));
        lvMessage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> p, View view, int position, long id) {
                // The row position indexes beans directly because each row was added in the same
                // loop step as its bean.
                MessageListRetBean.CommonBean bean = beans.get(position);
                // Only alert groups with an alert id open a detail page; taps on other message
                // types do nothing.
                if (MessageType.ALERT.getKey().equals(bean.getMsgType()) && StringUtil.isStringValueValid(bean.getAlertId())) {
                    MessageAlertDetailListActivity.startFrom(mPActivity, bean.getAlertId(), bean.getShowName());
                }
            }
        });
        messageService = new MessageServiceImpl(mPActivity);
        // Registered after messageService is built, so an event handler never finds it null;
        // onDestroyView unregisters, pairing each view creation with one registration.
        EventBus.getDefault().register(this);
        doGetMessageList();
        return parent;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onUpdate() {
        // messageService is null until onCreateView runs, so an onUpdate from the host before then
        // is ignored.
        if (messageService != null) {
            doGetMessageList();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReadMessageEvent(ReadMessageEvent event) {
        doGetMessageList();
    }

    private void doGetMessageList() {
        messageService.getMessageList(AppUtil.getLan(mPActivity), false)
                .subscribe(new CommonSubscriber<MessageListRetBean>(mPActivity, false) {
                    @Override
                    protected void onRightReturn(MessageListRetBean retBean) {
                        beans.clear();
                        list.clear();
                        int count = 0;
                        if (retBean != null && retBean.getCommon() != null) {
                            for (MessageListRetBean.CommonBean bean : retBean.getCommon()) {
                                // Null entries are skipped for both lists together, which keeps
                                // them aligned.
                                if (bean == null) {
                                    continue;
                                }
                                String typeStr = MessageHelper.parseMessageTypeStr(mAppContext, bean.getMsgType());
                                beans.add(bean);
                                // Row text fills the message_fragment_item format with the
                                // formatted show name and type text and the message count, and
                                // takes the icon for the message type.
                                list.add(new SingleListEntity(-1, String.format(mAppContext.getString(R.string.message_fragment_item),
                                        StringUtil.formatStr(bean.getShowName(), typeStr), bean.getMsgNum()),
                                        MessageHelper.parseMessageTypeDrawableRes(bean.getMsgType())));
                                // Only alert groups add to the badge: alert groups of 3 and 2 plus
                                // another group of 5 give a count of 5.
                                if (MessageType.ALERT.getKey().equals(bean.getMsgType())) {
                                    count += bean.getMsgNum();
                                }
                            }
                        }
                        // Runs even when the response is empty, so rows from the last load are
                        // cleared.
                        adapter.notifyDataSetChanged();
                        // The tab badge counts the same unread alert messages.
                        if (mPActivity instanceof MainActivity) {
                            ((MainActivity) mPActivity).setRedViewNum(MainPageType.MESSAGE.getType(), count);
                        }
                    }
                });
    }
}
