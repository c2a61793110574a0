/*
 * Calls ChildrenService, PayService and MessageService directly. Each call's answer or error is
 * stored in a map by name, then the test checks the path, query and body each call sent and the
 * parsed answers. Two more tests cover HttpUtils.retrofit: a set API_PROPERTY system property
 * overrides the base URL passed in, and the auth saved under sp_auth travels in HEADER_AUTH once
 * it is present.
 */
package com.meltevia.android.dumbo;

import cn.zhimadi.android.common.lib.entity.ResponseData;
import cn.zhimadi.android.common.lib.http.MySubscriber;
import cn.zhimadi.android.common.lib.util.SPUtils;

import com.meltevia.android.dumbo.api.PayApi;
import com.meltevia.android.dumbo.entity.Children;
import com.meltevia.android.dumbo.entity.ListData;
import com.meltevia.android.dumbo.entity.MsgInfo;
import com.meltevia.android.dumbo.entity.PayScore;
import com.meltevia.android.dumbo.service.ChildrenService;
import com.meltevia.android.dumbo.service.MessageService;
import com.meltevia.android.dumbo.service.PayService;
import com.meltevia.android.dumbo.util.HttpUtils;

import org.junit.Test;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.*;

/**
 * 没有页面调用的接口（ChildrenService、PayService、MessageService）：发送的路径与字段，读回的应答；
 * HttpUtils 的 dumbo.api 设置与 sp_auth 请求头
 */
public class ServicesTest extends AppCase {
    /**
     * Filled by keep() subscribers and read after settle(); an entry holds either a ResponseData
     * or an error.
     */
    private final Map<String, Object> answers = new HashMap<>();

    /**
     * Records either the emitted value or the error under name, so a failed call still leaves a
     * visible entry.
     */
    private <T> MySubscriber<T> keep(final String name) {
        return new MySubscriber<>(answer -> answers.put(name, answer), error -> answers.put(name, error));
    }

    /**
     * Only the given fields are set. The add and edit assertions show that null fields are left
     * out of the posted JSON.
     */
    private static Children child(String id, String name, String birthday) {
        Children child = new Children();
        child.setChildren_id(id);
        child.setName(name);
        child.setBirthday(birthday);
        return child;
    }

    @SuppressWarnings("unchecked")
    @Test
    public void unreachedCallsSendTheirFieldsAndReadTheAnswers() throws Exception {
        answer("children/index", "{'code':0,'msg':'ok','data':{'have_next':'1','list':[{'name':'小明'},{'name':'小红'}]}}");
        answer("children/add", "{'code':0,'msg':'已添加'}");
        answer("children/edit", "{'code':1,'msg':'孩子不存在'}");
        answer("pay/detail", "{'code':0,'msg':'ok','data':{'out_trade_no':'T1','score':'16'}}");
        answer("notify/index", "{'code':0,'msg':'ok','data':{'list':[{'title':'出票成功'},{'title':'退款成功'}]}}");
        // Start 10 with limit 10 asks for the second page; the sent query below shows both values.
        ChildrenService.getChildrenIndex(10, 10).subscribe(keep("index"));
        ChildrenService.addChildrenInfo(child(null, "小明", "2020-01-01")).subscribe(keep("add"));
        ChildrenService.editChildrenInfo(child("2", "小红", null)).subscribe(keep("edit"));
        PayService.queryPayScore("T1", "P1").subscribe(keep("pay"));
        MessageService.queryMessage(1, 0, 10).subscribe(keep("message"));
        // One settle after all five subscriptions lets every call finish before anything is read.
        settle();

        // A GET carries its arguments as the query and an empty body.
        assertEquals("[GET start=10&limit=10 ]", sent("/children/index").toString());
        // The POST has no query, and its JSON body omits null fields: the add has no children_id,
        // and the edit below has no birthday.
        assertEquals(json("[POST null {'name':'小明','birthday':'2020-01-01'}]"), sent("/children/add").toString());
        assertEquals(json("[POST null {'children_id':'2','name':'小红'}]"), sent("/children/edit").toString());
        assertEquals("[GET out_trade_no=T1&prepayid=P1 ]", sent("/pay/detail").toString());
        assertEquals("[GET type=1&start=0&limit=10 ]", sent("/notify/index").toString());

        ListData<Children> children = ((ResponseData<ListData<Children>>) answers.get("index")).getData();
        // A have_next of '1' makes hasMore() true.
        assertEquals("小红 true", children.getList().get(1).getName() + " " + children.hasMore());
        ResponseData add = (ResponseData) answers.get("add");
        ResponseData edit = (ResponseData) answers.get("edit");
        // Code 0 counts as success. Code 1 is a failure whose msg is kept on the response.
        assertEquals("true false 孩子不存在", add.isSuccess() + " " + edit.isSuccess() + " " + edit.getMsg());
        assertEquals("16", ((ResponseData<PayScore>) answers.get("pay")).getData().getScore());
        assertEquals("退款成功", ((ResponseData<ListData<MsgInfo>>) answers.get("message")).getData().getList().get(1).getTitle());
    }

    @Test
    public void theApiSettingReplacesSchemeHostAndPortWhenSet() {
        // With the property cleared, retrofit keeps the base URL it is given.
        System.clearProperty(HttpUtils.API_PROPERTY);
        assertEquals("https://api.service.example/", HttpUtils.retrofit("https://api.service.example/").baseUrl().toString());
        System.setProperty(HttpUtils.API_PROPERTY, "http://127.0.0.1:8123/");
        // When set, the property's scheme, host and port replace those of the given URL.
        assertEquals("http://127.0.0.1:8123/", HttpUtils.retrofit("https://api.kidstory.example/").baseUrl().toString());
    }

    @Test
    public void theLoginAuthGoesWithEachRequestOnceSet() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("{}"));
        server.enqueue(new MockResponse().setBody("{}"));
        // Every retrofit now targets the MockWebServer, which has two empty answers queued for the
        // two calls.
        System.setProperty(HttpUtils.API_PROPERTY, server.url("/").toString());
        PayApi api = HttpUtils.retrofit("https://api.service.example/").create(PayApi.class);
        api.queryPayScore("T1", "P1").blockingFirst();
        SPUtils.setString("sp_auth", "tok-1");
        api.queryPayScore("T1", "P1").blockingFirst();
        // The first request went out before sp_auth was set and carries no header; the second
        // carries tok-1. takeRequest returns them in send order.
        assertEquals("null tok-1", server.takeRequest().getHeader(HttpUtils.HEADER_AUTH) + " " + server.takeRequest().getHeader(HttpUtils.HEADER_AUTH));
        server.shutdown();
    }
}
