// Stand-in for the maker's common library (cn.zhimadi.android.common.lib), not served by any registry.
package cn.zhimadi.android.common.lib.entity;

/**
 * The envelope of every API answer: {"code": 0, "msg": "...", "data": ...}.
 * An answer is a success when its code is 0; any other code is a failure described by msg.
 */
public class ResponseData<T> {
    private int code;
    private String msg;
    private T data;

    public boolean isSuccess() {
        return code == 0;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
