/*
 * Forwards app requests to mMapApi and reports each outcome to one attached BaseView. Most public
 * methods follow the same path: raise the loading indicator, serialise the caller's map to JSON
 * with Gson, pass that JSON with ENCRYPT_KEY through M.getEncryptData, hand the returned string to
 * the matching mMapApi method, and register the resulting stream with addSubscription under a
 * MySubsriber. The ApiCallback inside that MySubsriber forwards success to onSuccess, failure text
 * to onFailed and completion to hideLoading. A smaller set of methods passes the raw map, a
 * multipart list or null to mMapApi instead. All methods share the view attached in the
 * constructor and the single ENCRYPT_KEY value, and every result reaches the view as an untyped
 * Object through the same two view methods.
 */
package com.velbevel.NetEducation.yuhan.myretrofit.present;

import com.velbevel.NetEducation.yuhan.Constant;

import com.velbevel.NetEducation.yuhan.myretrofit.ApiCallback;
import com.velbevel.NetEducation.yuhan.myretrofit.MySubsriber;
import com.velbevel.NetEducation.yuhan.myretrofit.view.BaseView;
import com.velbevel.NetEducation.yuhan.utils.M;
import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

/**
 * Fixing the view type to BaseView means mvpView exposes showLoading, hideLoading, onSuccess and
 * onFailed, which are the only four view calls made anywhere in this class.
 */
public class MyPresenter extends BasePresenter<BaseView> {
    /**
     * Read once when the class is initialised from Constant.Request_Key; every method that builds
     * a string payload passes this same value to M.getEncryptData, so changing the constant
     * changes the payload of all those requests at once.
     */
    private static final String ENCRYPT_KEY = Constant.Request_Key;

    public MyPresenter(BaseView mvpView) {
        // The view attached here is the one every callback below reports to, so the constructor
        // must have run before any request method touches mvpView.
        attachView(mvpView);
    }

    /**
     * 授权验证码
     */

    public void authoritygetcode(Map<String, Object> map) {
        // The indicator is raised before the payload is built, so it is already showing when
        // onCompleted later calls hideLoading; the two calls form a pair around each request.
        mvpView.showLoading();
        // Gson writes the map as a compact JSON object in the map's own iteration order, so a
        // LinkedHashMap keeps insertion order while a HashMap gives no fixed key order.
        String json = new Gson().toJson(map);
        // Only the string returned by M.getEncryptData for this JSON and ENCRYPT_KEY is passed on;
        // the map itself never reaches mMapApi in this method.
        String content= M.getEncryptData(ENCRYPT_KEY,json);
        // addSubscription receives both the stream from mMapApi.authoritygetcode and the
        // MySubsriber, which routes that stream's events into the anonymous ApiCallback below.
        addSubscription(mMapApi.authoritygetcode(content), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                // The model is forwarded untouched as an Object, so the view must cast or parse it
                // and must know which request it belongs to.
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                // Only msg reaches the view; the numeric code is dropped, so a view cannot branch
                // on specific codes through this presenter.
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                // hideLoading is tied to onCompleted alone; neither onSuccess nor onFailure clears
                // the indicator themselves in this callback.
                mvpView.hideLoading();
            }
        }));
    }

    /**
     * 授权注册
     */

    public void authorityregister(Map<String, Object> map) {
        mvpView.showLoading();
        // A null map is not rejected: Gson turns null into the text null, and that four-letter
        // text is what goes on to M.getEncryptData.
        String json = new Gson().toJson(map);
        String content= M.getEncryptData(ENCRYPT_KEY,json);
        // The callback wiring is identical to authoritygetcode, so a view that issues both
        // requests receives both results through the same onSuccess and has to tell the models
        // apart itself.
        addSubscription(mMapApi.authorityregister(content), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     * 授权登陆
     */

    public void authoritylogin(Map<String, Object> map) {
        mvpView.showLoading();
        // A fresh Gson instance is built on every call; nothing is cached between requests, so
        // concurrent calls share no serializer state.
        String json = new Gson().toJson(map);
        String content= M.getEncryptData(ENCRYPT_KEY,json);
        // Each call creates a new subscription; nothing here blocks a second call while the first
        // is in flight, so two quick calls send two separate login requests.
        addSubscription(mMapApi.authoritylogin(content), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                // The callback reads the mvpView field when the response arrives, not when the
                // request was made, so whatever view is attached at that moment receives the
                // result.
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     * 授权退出
     */

    public void authoritylogout(Map<String, Object> map) {
        // This method has no JSON step, but the indicator is still raised first so the closing
        // hideLoading in onCompleted has a matching call.
        mvpView.showLoading();
        // The caller's map is passed straight to mMapApi.authoritylogout without Gson or
        // M.getEncryptData, so its entries must already be in the form that API method takes.
        addSubscription(mMapApi.authoritylogout(map), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     * 忘记密码
     */

    public void authorityforgetpwd(Map<String, Object> map) {
        mvpView.showLoading();
        // An empty map still produces a payload: Gson writes {} and that text is passed to
        // M.getEncryptData like any other.
        String json = new Gson().toJson(map);
        // If M.getEncryptData throws, the exception leaves this method after showLoading has
        // already run and before addSubscription, so no callback exists to call hideLoading.
        String content= M.getEncryptData(ENCRYPT_KEY,json);
        addSubscription(mMapApi.authorityforgetpwd(content), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                // The failure message is passed through as given; any wording shown to the user
                // comes from upstream of this callback.
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     * 授权信息
     */

    public void authorityinfomation(Map<String, Object> map) {
        // Like authoritylogout, this request skips serialisation, so the order of work is just
        // showLoading then addSubscription.
        mvpView.showLoading();
        // The raw map goes to mMapApi.authorityinfomation; this presenter keeps no copy of it and
        // adds no entries of its own.
        addSubscription(mMapApi.authorityinfomation(map), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     * 获取首页数据。
     */
    public void homedata(Map<String, Object> map) {
        mvpView.showLoading();
        // For example, a LinkedHashMap holding page → 1 and size → 10 becomes the text
        // {"page":1,"size":10}, with no spaces, before it is passed on.
        String json = new Gson().toJson(map);
        String content= M.getEncryptData(ENCRYPT_KEY,json);
        // The request is tied to the mMapApi.homedata stream; the presenter never reads the
        // response itself and only forwards it.
        addSubscription(mMapApi.homedata(content), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     * 收藏题目
     */
    public void collectionQuestion(Map<String, Object> map) {
        mvpView.showLoading();
        // Number values keep their Java type in the JSON: an Integer 1 is written as 1 while a
        // Double 1.0 is written as 1.0, which changes the payload text.
        String json = new Gson().toJson(map);
        String content= M.getEncryptData(ENCRYPT_KEY,json);
        // The presenter method and the mMapApi method it calls have different names here, so
        // renaming either side must keep this pairing intact.
        addSubscription(mMapApi.QuestionCollection(content), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     * 获取考试结果
     */
    public void getKaoShiJieGuo(Map<String, Object> map) {
        mvpView.showLoading();
        // Values that are Lists are written as JSON arrays and nested Maps as nested objects, so
        // one map can carry structured answers in a single payload.
        String json = new Gson().toJson(map);
        String content= M.getEncryptData(ENCRYPT_KEY,json);
        // Results go to the same onSuccess as every other request, so a view issuing this
        // alongside other calls must keep track of which one is outstanding.
        addSubscription(mMapApi.getKaoShiJieGuo(content), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                // The code argument is unused here as everywhere else; only the message text
                // reaches the view.
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     * 评语列表
     */
    public void coursejudgelist(Map<String, Object> map) {
        mvpView.showLoading();
        String json = new Gson().toJson(map);
        String content= M.getEncryptData(ENCRYPT_KEY,json);
        // The stream from mMapApi.coursejudgelist and its MySubsriber are registered together; the
        // presenter does not keep a separate reference to either.
        addSubscription(mMapApi.coursejudgelist(content), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     * 课程详情
     */
    public void coursedetail(Map<String, Object> map) {
        mvpView.showLoading();
        // The JSON is produced at call time, so changing the map after this method returns has no
        // effect on the payload already built.
        String json = new Gson().toJson(map);
        String content= M.getEncryptData(ENCRYPT_KEY,json);
        // The subscription is the only thing this method leaves behind; it returns void and the
        // view learns the outcome solely through the callback.
        addSubscription(mMapApi.coursedetail(content), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                // If the request never completes, this is never called and the indicator stays up;
                // there is no timeout here.
                mvpView.hideLoading();
            }
        }));
    }

    /**
     * 课程列表
     */
    public void courselist(Map<String, Object> map) {
        mvpView.showLoading();
        // Paging or filter values go in the map; the presenter serialises whatever keys the caller
        // supplies without checking them.
        String json = new Gson().toJson(map);
        String content= M.getEncryptData(ENCRYPT_KEY,json);
        // Repeated calls, for instance when loading successive pages, each add their own
        // subscription and each report separately to onSuccess.
        addSubscription(mMapApi.courselist(content), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                // Successive pages arrive through the same onSuccess, so the view must merge or
                // replace list data itself.
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     * 课程目录
     */
    public void coursecatalogue(Map<String, Object> map) {
        mvpView.showLoading();
        // The same Gson and M.getEncryptData sequence as the list request above; only the mMapApi
        // target differs.
        String json = new Gson().toJson(map);
        String content= M.getEncryptData(ENCRYPT_KEY,json);
        // Swapping the mMapApi method on this line is the only change needed to point this
        // presenter method at another endpoint of the same shape.
        addSubscription(mMapApi.coursecatalogue(content), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }
    /**
     * 打卡记录
     */
    public void daKaJiLu(Map<String, Object> map) {
        mvpView.showLoading();
        // Serialisation happens on the caller's thread before the request is handed off, so a very
        // large map is converted before addSubscription runs.
        String json = new Gson().toJson(map);
        String content= M.getEncryptData(ENCRYPT_KEY,json);
        // mMapApi.daKaJiLu receives the single string produced from the map and ENCRYPT_KEY.
        addSubscription(mMapApi.daKaJiLu(content), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failure reaches the view as text only; the view cannot tell a network error
                // from a rejected request by the code through this path.
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }
    /**
     * 提交打卡
     */
    public void tiJiaoDaKa(Map<String, Object> map, List<MultipartBody.Part> imgs) {
        mvpView.showLoading();
        // Only the map goes through Gson; the image parts are kept out of the JSON text.
        String json = new Gson().toJson(map);
        String content= M.getEncryptData(ENCRYPT_KEY,json);
        // mMapApi.tiJiaoDaKa takes two arguments, the string from the map and the list of
        // multipart image parts, which is forwarded without inspection, so an empty list is passed
        // on as empty.
        addSubscription(mMapApi.tiJiaoDaKa(content,imgs), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                // hideLoading runs only through onCompleted, including for this upload, however
                // long the image transfer takes.
                mvpView.hideLoading();
            }
        }));
    }

    /**
     * 获取视频播放路径
     */
    public void courseWatch(Map<String, Object> map) {
        mvpView.showLoading();
        // The map for this request is serialised exactly like the others, so keys and value types
        // the caller puts in decide the payload text.
        String json = new Gson().toJson(map);
        String content= M.getEncryptData(ENCRYPT_KEY,json);
        // The response from mMapApi.courseWatch arrives as an Object; any URL or other field in it
        // must be extracted by the view.
        addSubscription(mMapApi.courseWatch(content), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     * 打卡详情
     */
    public void daKaXiangQing(Map<String, Object> map) {
        mvpView.showLoading();
        // The order matters: the JSON must exist before M.getEncryptData is called, and that
        // string must exist before the mMapApi call below.
        String json = new Gson().toJson(map);
        String content= M.getEncryptData(ENCRYPT_KEY,json);
        // Each call here opens its own subscription, independent of any earlier daKaJiLu or
        // myDaKaJiLu request still in flight.
        addSubscription(mMapApi.daKaXiangQing(content), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     * 我的打卡记录
     */
    public void myDaKaJiLu(Map<String, Object> map) {
        mvpView.showLoading();
        // Gson writes non-ASCII characters such as Chinese text as they are, not as unicode
        // escapes, so the JSON length in characters matches the input text.
        String json = new Gson().toJson(map);
        String content= M.getEncryptData(ENCRYPT_KEY,json);
        // mMapApi.myDaKaJiLu receives only the single string, never the map.
        addSubscription(mMapApi.myDaKaJiLu(content), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                // If this request overlaps another one, each calls hideLoading when it completes,
                // so unless the view counts calls the first completion clears the indicator while
                // the second is still running.
                mvpView.hideLoading();
            }
        }));
    }

    /**
     * 打卡评论
     */
    public void daKaPingLun(Map<String, Object> map) {
        mvpView.showLoading();
        String json = new Gson().toJson(map);
        String content= M.getEncryptData(ENCRYPT_KEY,json);
        // A double tap sends two comment requests, since nothing here tracks whether one is
        // already pending.
        addSubscription(mMapApi.daKaPingLun(content), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }
    /**
     * 生成卡片
     */
    public void shengChengKaPian(Map<String, Object> map) {
        mvpView.showLoading();
        // The map is serialised even if empty; an empty map yields {} rather than skipping the
        // request.
        String json = new Gson().toJson(map);
        String content= M.getEncryptData(ENCRYPT_KEY,json);
        // The generated result from mMapApi.shengChengKaPian reaches the view as an untyped model
        // in onSuccess.
        addSubscription(mMapApi.shengChengKaPian(content), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }
    /**
     * 打卡评论列表
     */
    public void daKaPingLunList(Map<String, Object> map) {
        mvpView.showLoading();
        // This list request and daKaPingLun above report through the same view methods, so posting
        // a comment and reloading the list produce two separate onSuccess calls.
        String json = new Gson().toJson(map);
        String content= M.getEncryptData(ENCRYPT_KEY,json);
        // The string passed here is built from the map and ENCRYPT_KEY exactly as for the other
        // comment requests.
        addSubscription(mMapApi.daKaPingLunList(content), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     * 我的评论
     */
    public void myPingLun(Map<String, Object> map) {
        mvpView.showLoading();
        // Serialisation and the call to M.getEncryptData both happen before any network work
        // begins.
        String json = new Gson().toJson(map);
        String content= M.getEncryptData(ENCRYPT_KEY,json);
        // mMapApi.myPingLun receives the single prepared string.
        addSubscription(mMapApi.myPingLun(content), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }
    /**
     *二级分类
     */
    public void coursecategory(Map<String, Object> map) {
        // No JSON step precedes this request, so showLoading is immediately followed by
        // addSubscription.
        mvpView.showLoading();
        // The caller's map goes unchanged to mMapApi.coursecategory; its keys and value types must
        // match what that method takes.
        addSubscription(mMapApi.coursecategory(map), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }
    /**
     *加盟信息
     */
    public void joininfo(Map<String, Object> map) {
        mvpView.showLoading();
        // The map is turned into JSON here; a null map would become the text null rather than
        // causing an error in this step.
        String json = new Gson().toJson(map);

        String content= M.getEncryptData(ENCRYPT_KEY,json);
        // The result of mMapApi.joininfo is registered like every other stream; the presenter adds
        // no handling specific to this request.
        addSubscription(mMapApi.joininfo(content), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     *创建加盟
     */
    public void joincreate(Map<String, Object> map) {
        mvpView.showLoading();
        // The creation request is built from whatever the caller put into the map; no field is
        // validated here.
        String json = new Gson().toJson(map);
        String content= M.getEncryptData(ENCRYPT_KEY,json);
        // Calling this twice sends two creation requests, since nothing here tracks a pending one.
        addSubscription(mMapApi.joincreate(content), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }


    /***
     * 加盟余额支付
     */

    public void joinbalace(Map<String, Object> map) {
        mvpView.showLoading();
        // Payment parameters pass through Gson and M.getEncryptData in the same way as any other
        // request; nothing extra is done for payments.
        String json = new Gson().toJson(map);
        String content= M.getEncryptData(ENCRYPT_KEY,json);
        // The outcome of the balance payment reaches the view only as a model or a message, with
        // no separate payment callback.
        addSubscription(mMapApi.joinbalace(content), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failed payment is reported through onFailed with the message alone; the code
                // that might distinguish reasons is not forwarded.
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }
    /**
     * 查询加盟结果
     */
    public void joincheckResult(Map<String, Object> map) {
        mvpView.showLoading();
        // Suited to repeated calls, each call creates a new subscription and each result is
        // delivered separately.
        String json = new Gson().toJson(map);
        String content= M.getEncryptData(ENCRYPT_KEY,json);
        // The result string sent to mMapApi.joincheckResult is rebuilt from the map on every call.
        addSubscription(mMapApi.joincheckResult(content), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     * 优惠券列表
     */
    public void homecouponList(Map<String, Object> map) {
        mvpView.showLoading();
        // Filter values in the map decide the JSON; the presenter adds no paging defaults.
        String json = new Gson().toJson(map);
        String content= M.getEncryptData(ENCRYPT_KEY,json);
        // mMapApi.homecouponList receives the prepared string.
        addSubscription(mMapApi.homecouponList(content), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     * 领取优惠券
     */
    public void homecouponGet(Map<String, Object> map) {
        mvpView.showLoading();
        // The coupon identifier, if any, is whatever entry the caller placed in the map; it
        // reaches the payload through Gson unchanged in type.
        String json = new Gson().toJson(map);
        String content= M.getEncryptData(ENCRYPT_KEY,json);
        // Claim requests are not deduplicated here; two calls produce two requests.
        addSubscription(mMapApi.homecouponGet(content), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     * 支付密码授权验证
     */
    public void authoritysetpaypwd(Map<String, Object> map) {
        mvpView.showLoading();
        // Password values go through the same Gson escaping as any other string value before
        // M.getEncryptData is called.
        String json = new Gson().toJson(map);
        String content= M.getEncryptData(ENCRYPT_KEY,json);
        // The response is forwarded untouched, so any follow-up step after this check belongs to
        // the view.
        addSubscription(mMapApi.authoritysetpaypwd(content), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }
    /**
     * 获取订单。
     */
    public void orderlist(Map<String, Object> map) {
        mvpView.showLoading();
        // Order list paging is driven entirely by the caller's map.
        String json = new Gson().toJson(map);
        String content= M.getEncryptData(ENCRYPT_KEY,json);
        // The string for mMapApi.orderlist is built fresh on every call from the current map
        // contents.
        addSubscription(mMapApi.orderlist(content), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }
    /**
     * 订单详情:
     */
    public void orderdetail(Map<String, Object> map) {
        mvpView.showLoading();
        // The JSON step runs synchronously, so a caller may reuse and change the same map for
        // another request once this method returns.
        String json = new Gson().toJson(map);
        String content= M.getEncryptData(ENCRYPT_KEY,json);
        // mMapApi.orderdetail receives only the prepared string.
        addSubscription(mMapApi.orderdetail(content), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     * 订单操作(取消订单/申请退款):
     */
    public void orderoperate(Map<String, Object> map) {
        mvpView.showLoading();
        // The map must itself carry which operation to perform, since this single presenter method
        // serves both kinds named in its comment.
        String json = new Gson().toJson(map);
        String content= M.getEncryptData(ENCRYPT_KEY,json);
        // Both operations share one mMapApi call and one callback, so the view cannot tell from
        // the callback which operation produced the result unless it tracks that itself.
        addSubscription(mMapApi.orderoperate(content), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }
    /**
     * 加盟支付宝
     */
    public void joinalipay(Map<String, Object> map) {
        mvpView.showLoading();
        // Payment parameters are serialised and passed through M.getEncryptData like every other
        // string payload.
        String json = new Gson().toJson(map);
        String content= M.getEncryptData(ENCRYPT_KEY,json);
        // The payment response from mMapApi.joinalipay reaches the view as an untyped Object
        // through onSuccess.
        addSubscription(mMapApi.joinalipay(content), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }
    /**
     * 微信加盟支付
     */
    public void joinwxpay(Map<String, Object> map) {
        mvpView.showLoading();
        // Same sequence as joinalipay; only the mMapApi target differs.
        String json = new Gson().toJson(map);
        String content= M.getEncryptData(ENCRYPT_KEY,json);
        // Each call opens its own subscription, so repeated taps start repeated payment requests.
        addSubscription(mMapApi.joinwxpay(content), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     * 用户优惠券列表:
     */
    public void usercouponList(Map<String, Object> map) {
        mvpView.showLoading();
        // Filters or paging for the user coupon list come only from the map.
        String json = new Gson().toJson(map);
        String content= M.getEncryptData(ENCRYPT_KEY,json);
        // mMapApi.usercouponList receives the prepared string.
        addSubscription(mMapApi.usercouponList(content), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }
    /**
     * 用户余额查询:
     */
    public void userbalance(Map<String, Object> map) {
        // No serialisation is done for this query, so it goes straight from showLoading to the
        // request.
        mvpView.showLoading();
        // The raw map is handed to mMapApi.userbalance; callers must supply it in the form that
        // method takes.
        addSubscription(mMapApi.userbalance(map), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     * 余额记录
     */
    public void balanceRecord(Map<String, Object> map) {
        mvpView.showLoading();
        // Paging for the balance record list is supplied by the caller in the map.
        String json = new Gson().toJson(map);
        String content= M.getEncryptData(ENCRYPT_KEY,json);
        // The stream from mMapApi.balanceRecord is registered with its own MySubsriber.
        addSubscription(mMapApi.balanceRecord(content), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     * 用户提现
     */
    public void userwithdraw(Map<String, Object> map) {
        mvpView.showLoading();
        // The withdrawal amount keeps its Java type in the JSON, so an Integer 100 is written as
        // 100 and a Double 100.0 as 100.0.
        String json = new Gson().toJson(map);
        String content= M.getEncryptData(ENCRYPT_KEY,json);
        // Repeated calls are not blocked here, so each tap sends a separate withdrawal request.
        addSubscription(mMapApi.userwithdraw(content), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     * 老师评论:
     */
    public void teachergetComment(Map<String, Object> map) {
        mvpView.showLoading();
        // The map is serialised even when it holds only paging values.
        String json = new Gson().toJson(map);
        String content= M.getEncryptData(ENCRYPT_KEY,json);
        // mMapApi.teachergetComment receives the prepared string.
        addSubscription(mMapApi.teachergetComment(content), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     * 老师详情
     */
    public void teacherdetail(Map<String, Object> map) {
        mvpView.showLoading();
        // A null value for the map still produces a payload, the text null.
        String json = new Gson().toJson(map);
        String content= M.getEncryptData(ENCRYPT_KEY,json);
        // The result of mMapApi.teacherdetail reaches the view through the shared onSuccess.
        addSubscription(mMapApi.teacherdetail(content), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     * 用户视频收藏列表
     */
    public void uservideoCollectionList(Map<String, Object> map) {
        mvpView.showLoading();
        // The list query goes through the same Gson and M.getEncryptData steps as the other
        // collection lists.
        String json = new Gson().toJson(map);
        String content= M.getEncryptData(ENCRYPT_KEY,json);
        // mMapApi.uservideoCollectionList receives the prepared string.
        addSubscription(mMapApi.uservideoCollectionList(content), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     * 用户邀请记录
     */
    public void userYaoQingJiLu(Map<String, Object> map) {
        mvpView.showLoading();
        // The map is serialised before the call, so later changes to it do not reach this request.
        String json = new Gson().toJson(map);
        String content= M.getEncryptData(ENCRYPT_KEY,json);
        // The mMapApi method called here, yaoQingLieBiao, has a different name from this presenter
        // method, so the pairing must be kept if either is renamed.
        addSubscription(mMapApi.yaoQingLieBiao(content), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }
    /**
     * VIP订单列表
     */
    public void vipDingDanList(Map<String, Object> map) {
        mvpView.showLoading();
        // Paging for the order list is taken from the map as given.
        String json = new Gson().toJson(map);
        String content= M.getEncryptData(ENCRYPT_KEY,json);
        // This presenter method calls mMapApi.vipDingDan, whose name differs from its own.
        addSubscription(mMapApi.vipDingDan(content), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }
    /**
     * VIP提现列表
     */
    public void vipTiXianList(Map<String, Object> map) {
        mvpView.showLoading();
        // The same serialisation path as vipDingDanList; only the mMapApi target differs.
        String json = new Gson().toJson(map);
        String content= M.getEncryptData(ENCRYPT_KEY,json);
        // mMapApi.vipTiXianList receives the prepared string.
        addSubscription(mMapApi.vipTiXianList(content), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }
    /**
     * VIP课程列表
     */
    public void keChengVip() {
        // This method takes no arguments, so there is nothing to serialise and the indicator is
        // raised right before the request.
        mvpView.showLoading();
        // null is passed as the only argument to mMapApi.keChengVipLieBiao; the presenter supplies
        // no parameters for this list.
        addSubscription(mMapApi.keChengVipLieBiao(null), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                // The response reaches the view through the same onSuccess as the detail and
                // purchase requests that follow.
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }
    /**
     * VIP课程列表(v2)
     */
    public void keChengv2Vip() {
        // Like keChengVip, this request takes no input from the caller.
        mvpView.showLoading();
        // mMapApi.keChengv2Vip is also called with null, so both list variants send no parameters
        // from this presenter.
        addSubscription(mMapApi.keChengv2Vip(null), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }


    /**
     * VIP课程详情
     */
    public void keChengXiangQing(Map<String, Object> map) {
        mvpView.showLoading();
        // The detail request is built from the caller's map in the usual way.
        String json = new Gson().toJson(map);
        String content= M.getEncryptData(ENCRYPT_KEY,json);
        // This presenter method calls mMapApi.keChengVipXiangQing, whose name differs from its
        // own.
        addSubscription(mMapApi.keChengVipXiangQing(content), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }
    /**
     * VIP购买订单
     */
    public void vipGouMaiDingDan(Map<String, Object> map) {
        mvpView.showLoading();
        // Purchase parameters are serialised and passed through M.getEncryptData like any other
        // payload.
        String json = new Gson().toJson(map);
        String content= M.getEncryptData(ENCRYPT_KEY,json);
        // Two calls produce two purchase requests, since nothing here tracks a pending one.
        addSubscription(mMapApi.vipGouMaiDingDan(content), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     * vip兑换码
     */
    public void duiHuanMa(Map<String, Object> map) {
        mvpView.showLoading();
        // Code text entered by the user passes through Gson escaping, so characters such as =
        // appear as unicode escapes in the JSON.
        String json = new Gson().toJson(map);
        String content= M.getEncryptData(ENCRYPT_KEY,json);
        // mMapApi.duiHuanMa receives the prepared string.
        addSubscription(mMapApi.duiHuanMa(content), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     * vip萌商
     */
    public void mengShang() {
        // This method takes no arguments, so there is no payload step.
        mvpView.showLoading();
        // mMapApi.mengShang is called with null as its argument.
        addSubscription(mMapApi.mengShang(null), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     * vip申请提现
     */
    public void tiXian(Map<String, Object> map) {
        mvpView.showLoading();
        // The withdrawal map is serialised as usual before M.getEncryptData.
        String json = new Gson().toJson(map);
        String content= M.getEncryptData(ENCRYPT_KEY,json);
        // This presenter method calls mMapApi.zhiFuBaoTiXian, whose name differs from its own.
        addSubscription(mMapApi.zhiFuBaoTiXian(content), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }
    /**
     * vip支付宝
     */
    public void zhiFuBao(Map<String, Object> map) {
        mvpView.showLoading();
        // The order or amount carried in the map reaches the payload with its Java value type
        // kept.
        String json = new Gson().toJson(map);
        String content= M.getEncryptData(ENCRYPT_KEY,json);
        // The payment response is forwarded to onSuccess as an untyped Object.
        addSubscription(mMapApi.zhiFuBao(content), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     * vip获取购买的支付方式
     */
    public void getZhiFangShi() {
        // This method takes no arguments and builds no payload.
        mvpView.showLoading();
        // null is passed to mMapApi.getZhiFuFangShi, whose name also differs from this presenter
        // method's.
        addSubscription(mMapApi.getZhiFuFangShi(null), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     * 微信支付
     */
    public void weiXinZhiFu(Map<String, Object> map) {
        mvpView.showLoading();
        // Payment parameters follow the same Gson and M.getEncryptData path as zhiFuBao above.
        String json = new Gson().toJson(map);
        String content= M.getEncryptData(ENCRYPT_KEY,json);
        // mMapApi.weiXinZhiFu receives the prepared string.
        addSubscription(mMapApi.weiXinZhiFu(content), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }
    /**
     * 余额支付
     */
    public void yuE(Map<String, Object> map) {
        mvpView.showLoading();
        // The balance payment map is serialised the same way as the other payment requests.
        String json = new Gson().toJson(map);
        String content= M.getEncryptData(ENCRYPT_KEY,json);
        // Each call is independent, so repeated calls start repeated balance payment requests.
        addSubscription(mMapApi.yuE(content), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }
    /**
     * 学员已购课程列表
     */
    public void myCoursetList(Map<String, Object> map) {
        mvpView.showLoading();
        // Paging for the purchased course list is taken from the map.
        String json = new Gson().toJson(map);
        String content= M.getEncryptData(ENCRYPT_KEY,json);
        // This presenter method calls mMapApi.myclasslist, whose name differs from its own.
        addSubscription(mMapApi.myclasslist(content), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     * 学校详情
     */
    public void schooldetail(Map<String, Object> map) {
        mvpView.showLoading();
        // The school identifier, if any, is whatever the caller put in the map.
        String json = new Gson().toJson(map);
        String content= M.getEncryptData(ENCRYPT_KEY,json);
        // mMapApi.schooldetail receives the prepared string.
        addSubscription(mMapApi.schooldetail(content), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }
    /**
     * 学校评论
     */
    public void schoolgetComment(Map<String, Object> map) {
        mvpView.showLoading();
        // Comment paging comes from the map as given.
        String json = new Gson().toJson(map);
        String content= M.getEncryptData(ENCRYPT_KEY,json);
        // The result of mMapApi.schoolgetComment reaches the view through the shared onSuccess.
        addSubscription(mMapApi.schoolgetComment(content), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     * 取消老师收藏
     */
    public void delTeacherCollection(Map<String, Object> map) {
        mvpView.showLoading();
        // The removal request is built from the caller's map with no check that the item is
        // currently collected.
        String json = new Gson().toJson(map);
        String content= M.getEncryptData(ENCRYPT_KEY,json);
        // mMapApi.delTeacherCollection receives the prepared string.
        addSubscription(mMapApi.delTeacherCollection(content), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     *取消学校收藏
     */
    public void delSchoolCollection(Map<String, Object> map) {
        mvpView.showLoading();
        // Same path as delTeacherCollection; only the mMapApi target differs.
        String json = new Gson().toJson(map);
        String content= M.getEncryptData(ENCRYPT_KEY,json);
        // mMapApi.delSchoolCollection receives the prepared string.
        addSubscription(mMapApi.delSchoolCollection(content), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }
    /**
     *取消视频收藏
     */
    public void delVideoCollection(Map<String, Object> map) {
        mvpView.showLoading();
        // Same path as the other removal requests above.
        String json = new Gson().toJson(map);
        String content= M.getEncryptData(ENCRYPT_KEY,json);
        // mMapApi.delVideoCollection receives the prepared string.
        addSubscription(mMapApi.delVideoCollection(content), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     *添加老师收藏
     */
    public void addTeacherCollection(Map<String, Object> map) {
        mvpView.showLoading();
        // Adding and removing a collection share identical callbacks, so the view has to remember
        // which of the two it requested.
        String json = new Gson().toJson(map);
        String content= M.getEncryptData(ENCRYPT_KEY,json);
        // mMapApi.addTeacherCollection receives the prepared string.
        addSubscription(mMapApi.addTeacherCollection(content), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }
    /**
     *添加学校收藏
     */
    public void addSchoolCollection(Map<String, Object> map) {
        mvpView.showLoading();
        // The add request is built the same way as the removal requests.
        String json = new Gson().toJson(map);
        String content= M.getEncryptData(ENCRYPT_KEY,json);
        // mMapApi.addSchoolCollection receives the prepared string.
        addSubscription(mMapApi.addSchoolCollection(content), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }
    /**
     *添加视频收藏
     */
    public void addVideoCollection(Map<String, Object> map) {
        mvpView.showLoading();
        // The add request is built the same way as the other collection requests.
        String json = new Gson().toJson(map);
        String content= M.getEncryptData(ENCRYPT_KEY,json);
        // Quick repeated calls send repeated add requests, since nothing here records a pending
        // one.
        addSubscription(mMapApi.addVideoCollection(content), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }


    /**
     * 搜索课程列表
     */
    public void homesearch(Map<String, Object> map) {
        mvpView.showLoading();
        // Search text goes through Gson escaping, so HTML-sensitive characters appear as unicode
        // escapes in the JSON.
        String json = new Gson().toJson(map);
        String content= M.getEncryptData(ENCRYPT_KEY,json);
        // Each keystroke-driven call would open a separate subscription; earlier searches are not
        // cancelled by this method.
        addSubscription(mMapApi.homesearch(content), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }
    /**
     * 获取热门搜索
     */
    public void homegetSearchConfig(Map<String, Object> map) {
        mvpView.showLoading();
        String json = new Gson().toJson(map);
        String content= M.getEncryptData(ENCRYPT_KEY,json);
        // The caller's map itself is what mMapApi.homegetSearchConfig receives, so its entries
        // must be in the form that method takes.
        addSubscription(mMapApi.homegetSearchConfig(map), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     * 用户反馈添加
     */
    public void userfeedBack(Map<String, Object> map) {
        mvpView.showLoading();
        // Feedback text is serialised with Gson escaping before it reaches M.getEncryptData.
        String json = new Gson().toJson(map);
        String content= M.getEncryptData(ENCRYPT_KEY,json);
        // mMapApi.userfeedBack receives the prepared string.
        addSubscription(mMapApi.userfeedBack(content), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     * 用户删除学习列表
     */
    public void userdelLearn(Map<String, Object> map) {
        mvpView.showLoading();
        // The entries to delete are identified only by what the caller puts in the map.
        String json = new Gson().toJson(map);
        String content= M.getEncryptData(ENCRYPT_KEY,json);
        // mMapApi.userdelLearn receives the prepared string.
        addSubscription(mMapApi.userdelLearn(content), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     * 用户提交学习时长
     */
    public void useraddLearn(Map<String, Object> map) {
        mvpView.showLoading();
        // The duration value keeps its Java number type in the JSON, so an Integer 60 is written
        // as 60 and a Long 60 also as 60.
        String json = new Gson().toJson(map);
        String content= M.getEncryptData(ENCRYPT_KEY,json);
        // Like every request here, this one raises the loading indicator, so periodic calls show
        // and hide it each time.
        addSubscription(mMapApi.useraddLearn(content), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     * 老师列表
     */
    public void teacherteacherList(Map<String, Object> map) {
        mvpView.showLoading();
        // Paging for the teacher list is taken from the map.
        String json = new Gson().toJson(map);
        String content= M.getEncryptData(ENCRYPT_KEY,json);
        // mMapApi.teacherteacherList receives the prepared string.
        addSubscription(mMapApi.teacherteacherList(content), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     *用户学习列表
     */
    public void usergetLearnList(Map<String, Object> map) {
        mvpView.showLoading();
        // The learning list query follows the usual serialisation path.
        String json = new Gson().toJson(map);
        String content= M.getEncryptData(ENCRYPT_KEY,json);
        // mMapApi.usergetLearnList receives the prepared string.
        addSubscription(mMapApi.usergetLearnList(content), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     * 删除用户评论
     */
    public void userdelComment(Map<String, Object> map) {
        mvpView.showLoading();
        // The comment to delete is identified only by the map's contents.
        String json = new Gson().toJson(map);
        String content= M.getEncryptData(ENCRYPT_KEY,json);
        // mMapApi.userdelComment receives the prepared string.
        addSubscription(mMapApi.userdelComment(content), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }
    /**
     * 获取用户评论列表
     */
    public void usergetCommentList(Map<String, Object> map) {
        mvpView.showLoading();
        // Paging for the comment list comes from the map.
        String json = new Gson().toJson(map);
        String content= M.getEncryptData(ENCRYPT_KEY,json);
        // Deleting and then reloading comments yields two separate onSuccess calls to the same
        // view.
        addSubscription(mMapApi.usergetCommentList(content), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     * 获取用户教师收藏列表
     */
    public void userteacherCollectionList(Map<String, Object> map) {
        mvpView.showLoading();
        // The collection list query follows the usual serialisation path.
        String json = new Gson().toJson(map);
        String content= M.getEncryptData(ENCRYPT_KEY,json);
        // mMapApi.userteacherCollectionList receives the prepared string.
        addSubscription(mMapApi.userteacherCollectionList(content), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     * 我的考试列表
     */
    public void myExmsList(Map<String, Object> map) {
        mvpView.showLoading();
        // Paging for the exam list is taken from the map.
        String json = new Gson().toJson(map);
        String content= M.getEncryptData(ENCRYPT_KEY,json);
        // mMapApi.myExmsList receives the prepared string.
        addSubscription(mMapApi.myExmsList(content), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     * 我的考试错题列表
     */
    public void myExmsCuoList(Map<String, Object> map) {
        mvpView.showLoading();
        // Same path as myExmsList; only the mMapApi target differs.
        String json = new Gson().toJson(map);
        String content= M.getEncryptData(ENCRYPT_KEY,json);
        // mMapApi.myExmsCuoList receives the prepared string.
        addSubscription(mMapApi.myExmsCuoList(content), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     * 我的考试收藏列表
     */
    public void myExmsTiMuShouCang(Map<String, Object> map) {
        mvpView.showLoading();
        // The list query is serialised in the usual way.
        String json = new Gson().toJson(map);
        String content= M.getEncryptData(ENCRYPT_KEY,json);
        // mMapApi.myExmsTiMuShouCang receives the prepared string.
        addSubscription(mMapApi.myExmsTiMuShouCang(content), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     * 取消考试题目收藏
     */
    public void myExmsQuXiaoShouCang(Map<String, Object> map) {
        mvpView.showLoading();
        // The item to remove is identified only by the map's contents.
        String json = new Gson().toJson(map);
        String content= M.getEncryptData(ENCRYPT_KEY,json);
        // mMapApi.myExmsQuXiaoShouCang receives the prepared string.
        addSubscription(mMapApi.myExmsQuXiaoShouCang(content), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }


    /**
     * 教师所属课程列表
     */
    public void teachergetCourse(Map<String, Object> map) {
        mvpView.showLoading();
        // The teacher and paging values come from the map.
        String json = new Gson().toJson(map);
        String content= M.getEncryptData(ENCRYPT_KEY,json);
        // mMapApi.teachergetCourse receives the prepared string.
        addSubscription(mMapApi.teachergetCourse(content), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }
    /**
     * 文章详情
     */
    public void articledetail(Map<String, Object> map) {
        mvpView.showLoading();
        // The article identifier is whatever the caller placed in the map.
        String json = new Gson().toJson(map);
        String content= M.getEncryptData(ENCRYPT_KEY,json);
        // mMapApi.articledetail receives the prepared string.
        addSubscription(mMapApi.articledetail(content), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }
    /**
     * 文章列表
     */
    public void articlegetList(Map<String, Object> map) {
        mvpView.showLoading();
        // Paging for the article list is taken from the map.
        String json = new Gson().toJson(map);
        String content= M.getEncryptData(ENCRYPT_KEY,json);
        // mMapApi.articlegetList receives the prepared string.
        addSubscription(mMapApi.articlegetList(content), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }
    /**
     *学校课程列表
     */
    public void schoolgetCourse(Map<String, Object> map) {
        mvpView.showLoading();
        // The school and paging values come from the map.
        String json = new Gson().toJson(map);
        String content= M.getEncryptData(ENCRYPT_KEY,json);
        // mMapApi.schoolgetCourse receives the prepared string.
        addSubscription(mMapApi.schoolgetCourse(content), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     *首页机构列表
     */
    public void homeorganizationList(Map<String, Object> map) {
        mvpView.showLoading();
        // The list query is serialised in the usual way.
        String json = new Gson().toJson(map);
        String content= M.getEncryptData(ENCRYPT_KEY,json);
        // mMapApi.homeorganizationList receives the prepared string.
        addSubscription(mMapApi.homeorganizationList(content), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     * 课程评论
     */
    public void usercourseComment(Map<String, Object> map) {
        mvpView.showLoading();
        // Comment text is escaped by Gson before M.getEncryptData is called.
        String json = new Gson().toJson(map);
        String content= M.getEncryptData(ENCRYPT_KEY,json);
        // Repeated calls send repeated comments, since nothing here tracks a pending one.
        addSubscription(mMapApi.usercourseComment(content), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }



    /**
     *课程收藏
     */
    public void usercourse(Map<String, Object> map) {
        mvpView.showLoading();
        // The course to collect is identified only by the map's contents.
        String json = new Gson().toJson(map);
        String content= M.getEncryptData(ENCRYPT_KEY,json);
        // mMapApi.usercourse receives the prepared string.
        addSubscription(mMapApi.usercourse(content), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }
    /**
     *用户学校收藏列表
     */
    public void userschoolCollectionList(Map<String, Object> map) {
        mvpView.showLoading();
        // Paging for the collection list is taken from the map.
        String json = new Gson().toJson(map);
        String content= M.getEncryptData(ENCRYPT_KEY,json);
        // mMapApi.userschoolCollectionList receives the prepared string.
        addSubscription(mMapApi.userschoolCollectionList(content), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }
    /**
     *修改用户密码
     */
    public void modifypwd(Map<String, Object> map) {
        mvpView.showLoading();
        // Password values are serialised like any other string, with Gson's default escaping.
        String json = new Gson().toJson(map);
        String content= M.getEncryptData(ENCRYPT_KEY,json);
        // mMapApi.modifypwd receives the prepared string.
        addSubscription(mMapApi.modifypwd(content), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }
    /**
     *修改用户信息(附图)
     */
    public void modifyInfo(List<MultipartBody.Part> parts) {
        // This variant takes only multipart parts, so no map, Gson or M.getEncryptData step is
        // involved.
        mvpView.showLoading();
        // The parts list is forwarded as given; any text fields must already be encoded as parts
        // by the caller.
        addSubscription(mMapApi.modifyInfo(parts), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }
    /**
     *修改用户信息(不附加图片)
     */
    public void modifyInfo1(Map<String, Object> map) {
        mvpView.showLoading();
        // This variant carries no image, so its values go through the usual JSON path instead of
        // multipart parts.
        String json = new Gson().toJson(map);
        String content= M.getEncryptData(ENCRYPT_KEY,json);
        // modifyInfo and modifyInfo1 report through the same view methods, so the view cannot tell
        // which variant produced a result from the callback alone.
        addSubscription(mMapApi.modifyInfo1(content), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }
    /**
     *课程目录打卡信息接口
     */
    public void coursecatalogueInfo(Map<String, Object> map) {
        mvpView.showLoading();
        // The catalogue identifier comes from the map as given.
        String json = new Gson().toJson(map);
        String content= M.getEncryptData(ENCRYPT_KEY,json);
        // mMapApi.coursecatalogueInfo receives the prepared string.
        addSubscription(mMapApi.coursecatalogueInfo(content), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }


    /**
     *充值初始配置
     */
    public void rechargeConfig(Map<String, Object> map) {
        mvpView.showLoading();
        String json = new Gson().toJson(map);
        String content= M.getEncryptData(ENCRYPT_KEY,json);
        // The caller's map itself is what mMapApi.rechargeConfig receives, so its entries must be
        // in the form that method takes.
        addSubscription(mMapApi.rechargeConfig(map), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }
    /**
     *余额充值
     */

    public void yueRecharge(Map<String, Object> map) {
        mvpView.showLoading();
        // The recharge amount keeps its Java number type in the JSON text.
        String json = new Gson().toJson(map);
        String content= M.getEncryptData(ENCRYPT_KEY,json);
        // Each call sends its own recharge request; nothing here blocks a second one.
        addSubscription(mMapApi.yueRecharge(content), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     *获取单个秘钥
     */
    public void singlegetKey(Map<String, Object> map) {
        mvpView.showLoading();
        // The key request is built from the map like the other string payloads and uses the same
        // ENCRYPT_KEY.
        String json = new Gson().toJson(map);
        String content= M.getEncryptData(ENCRYPT_KEY,json);
        // The response reaches the view as an untyped Object; any value in it must be extracted by
        // the view.
        addSubscription(mMapApi.singlegetKey(content), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     * 首页配置
     */
    public void homeconfigure(Map<String, Object> map) {
        // No JSON step precedes this request.
        mvpView.showLoading();
        // The raw map is handed to mMapApi.homeconfigure without serialisation.
        addSubscription(mMapApi.homeconfigure(map), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     * 获取商城首页数据
     */
    public void shophome(Map<String, Object> map) {
        // No JSON step precedes this request.
        mvpView.showLoading();
        // The raw map is handed to mMapApi.shophome without serialisation.
        addSubscription(mMapApi.shophome(map), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     * 商品分类列表
     */
    public void shopgoodsCategoryList(Map<String, Object> map) {
        mvpView.showLoading();
        // The category query follows the usual serialisation path.
        String json = new Gson().toJson(map);
        String content= M.getEncryptData(ENCRYPT_KEY,json);
        // mMapApi.shopgoodsCategoryList receives the prepared string.
        addSubscription(mMapApi.shopgoodsCategoryList(content), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }
    /**
     * 商品列表
     */
    public void shopgoodsList(Map<String, Object> map) {
        mvpView.showLoading();
        // Paging and filters for the goods list come from the map.
        String json = new Gson().toJson(map);
        String content= M.getEncryptData(ENCRYPT_KEY,json);
        // mMapApi.shopgoodsList receives the prepared string.
        addSubscription(mMapApi.shopgoodsList(content), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     *商品详情
     */
    public void shopgoodsInfo(Map<String, Object> map) {
        mvpView.showLoading();
        // The goods identifier is whatever the caller placed in the map.
        String json = new Gson().toJson(map);
        String content= M.getEncryptData(ENCRYPT_KEY,json);
        // mMapApi.shopgoodsInfo receives the prepared string.
        addSubscription(mMapApi.shopgoodsInfo(content), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     *班级首页
     */
    public void classdetail(Map<String, Object> map) {
        mvpView.showLoading();
        // The class identifier comes from the map.
        String json = new Gson().toJson(map);
        String content= M.getEncryptData(ENCRYPT_KEY,json);
        // This presenter method calls mMapApi.myclassdetail, whose name differs from its own.
        addSubscription(mMapApi.myclassdetail(content), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     *商品优惠券
     */
    public void shopcouponList(Map<String, Object> map) {
        // No JSON step precedes this request.
        mvpView.showLoading();
        // The raw map is handed to mMapApi.shopcouponList, unlike shopshopCouponGet below, which
        // sends a prepared string.
        addSubscription(mMapApi.shopcouponList(map), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     *商品优惠券领取优惠券
     */
    public void shopshopCouponGet(Map<String, Object> map) {
        mvpView.showLoading();
        // The coupon to claim is identified only by the map's contents.
        String json = new Gson().toJson(map);
        String content= M.getEncryptData(ENCRYPT_KEY,json);
        // Repeated calls send repeated claim requests.
        addSubscription(mMapApi.shopshopCouponGet(content), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     * 商品规格价格获取单个商品最终价格/商品规格级联选择
     */
    public void shopGoodsSpecPrice(Map<String, Object> map) {
        mvpView.showLoading();
        // The selected specification values are serialised from the map; a List value is written
        // as a JSON array.
        String json = new Gson().toJson(map);
        String content= M.getEncryptData(ENCRYPT_KEY,json);
        // Each change of selection that calls this opens a separate subscription, and each result
        // arrives separately in onSuccess.
        addSubscription(mMapApi.shopGoodsSpecPrice(content), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     *生成未付款订单
     */
    public void shopgenerateOrder(Map<String, Object> map) {
        mvpView.showLoading();
        // The order contents are taken entirely from the map.
        String json = new Gson().toJson(map);
        String content= M.getEncryptData(ENCRYPT_KEY,json);
        // Two calls create two order requests, since nothing here tracks a pending one.
        addSubscription(mMapApi.shopgenerateOrder(content), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     *加入购物车
     */
    public void shopaddCart(Map<String, Object> map) {
        mvpView.showLoading();
        // The goods, specification and quantity values come from the map with their Java types
        // kept in the JSON.
        String json = new Gson().toJson(map);
        String content= M.getEncryptData(ENCRYPT_KEY,json);
        // mMapApi.shopaddCart receives the prepared string.
        addSubscription(mMapApi.shopaddCart(content), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     * 购物车列表
     */
    public void shopcartList(Map<String, Object> map) {
        // No JSON step precedes this request.
        mvpView.showLoading();
        // The raw map is handed to mMapApi.shopcartList without serialisation.
        addSubscription(mMapApi.shopcartList(map), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     * 删除购物车列表
     */
    public void shopdeleteCart(Map<String, Object> map) {
        mvpView.showLoading();
        // The cart entries to delete are identified only by the map's contents; a List of
        // identifiers becomes a JSON array.
        String json = new Gson().toJson(map);
        String content= M.getEncryptData(ENCRYPT_KEY,json);
        // mMapApi.shopdeleteCart receives the prepared string.
        addSubscription(mMapApi.shopdeleteCart(content), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }
    /**
     *购物车数量修改
     */
    public void shopchangeGoodsNum(Map<String, Object> map) {
        mvpView.showLoading();
        // The new quantity keeps its Java number type, so an Integer 2 is written as 2.
        String json = new Gson().toJson(map);
        String content= M.getEncryptData(ENCRYPT_KEY,json);
        // Rapid quantity changes each open their own subscription, and their results can arrive in
        // any order the streams deliver them.
        addSubscription(mMapApi.shopchangeGoodsNum(content), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     *确认订单
     */
    public void shopreadyOrder(Map<String, Object> map) {
        mvpView.showLoading();
        // The items being confirmed come from the map.
        String json = new Gson().toJson(map);
        String content= M.getEncryptData(ENCRYPT_KEY,json);
        // mMapApi.shopreadyOrder receives the prepared string.
        addSubscription(mMapApi.shopreadyOrder(content), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }
    /**
     *积分换算
     */
    public void shopintegralCalculation(Map<String, Object> map) {
        mvpView.showLoading();
        // The values to convert come from the map as given.
        String json = new Gson().toJson(map);
        String content= M.getEncryptData(ENCRYPT_KEY,json);
        // The computed result reaches the view as an untyped Object through onSuccess.
        addSubscription(mMapApi.shopintegralCalculation(content), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }


    /**
     *我的优惠券
     */
    public void shopmyShopCouponList(Map<String, Object> map) {
        mvpView.showLoading();
        // Paging for the coupon list is taken from the map.
        String json = new Gson().toJson(map);
        String content= M.getEncryptData(ENCRYPT_KEY,json);
        // mMapApi.shopmyShopCouponList receives the prepared string.
        addSubscription(mMapApi.shopmyShopCouponList(content), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }
    /**
     *地址列表
     */
    public void shopgetAddressList(Map<String, Object> map) {
        // No JSON step precedes this request.
        mvpView.showLoading();
        // The raw map is handed to mMapApi.shopgetAddressList, while the address changes below
        // send prepared strings.
        addSubscription(mMapApi.shopgetAddressList(map), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     *删除地址
     */
    public void shopdelAddress(Map<String, Object> map) {
        mvpView.showLoading();
        // The address to delete is identified only by the map's contents.
        String json = new Gson().toJson(map);
        String content= M.getEncryptData(ENCRYPT_KEY,json);
        // mMapApi.shopdelAddress receives the prepared string.
        addSubscription(mMapApi.shopdelAddress(content), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }
    /**
     *设置默认地址
     */
    public void shopsetDefaultAddress(Map<String, Object> map) {
        mvpView.showLoading();
        // The address to mark is identified only by the map's contents.
        String json = new Gson().toJson(map);
        String content= M.getEncryptData(ENCRYPT_KEY,json);
        // mMapApi.shopsetDefaultAddress receives the prepared string.
        addSubscription(mMapApi.shopsetDefaultAddress(content), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     *添加地址
     */
    public void shopaddAddress(Map<String, Object> map) {
        mvpView.showLoading();
        // Address text fields are serialised with Gson's default escaping.
        String json = new Gson().toJson(map);
        String content= M.getEncryptData(ENCRYPT_KEY,json);
        // Repeated calls add repeated addresses, since nothing here tracks a pending one.
        addSubscription(mMapApi.shopaddAddress(content), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     *订单列表
     */
    public void shoporderList(Map<String, Object> map) {
        mvpView.showLoading();
        // Paging and status filters for the order list come from the map.
        String json = new Gson().toJson(map);
        String content= M.getEncryptData(ENCRYPT_KEY,json);
        // mMapApi.shoporderList receives the prepared string.
        addSubscription(mMapApi.shoporderList(content), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     * 删除订单
     */
    public void shopdelOrder(Map<String, Object> map) {
        mvpView.showLoading();
        // The order to delete is identified only by the map's contents.
        String json = new Gson().toJson(map);
        String content= M.getEncryptData(ENCRYPT_KEY,json);
        // mMapApi.shopdelOrder receives the prepared string.
        addSubscription(mMapApi.shopdelOrder(content), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     * 订单退货
     */
    public void shopreturnOrder(Map<String, Object> map) {
        mvpView.showLoading();
        // Return details are taken from the map as given.
        String json = new Gson().toJson(map);
        String content= M.getEncryptData(ENCRYPT_KEY,json);
        // mMapApi.shopreturnOrder receives the prepared string.
        addSubscription(mMapApi.shopreturnOrder(content), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }
    /**
     * 取消订单
     */
    public void shopcancelOrder(Map<String, Object> map) {
        mvpView.showLoading();
        // The order to cancel is identified only by the map's contents.
        String json = new Gson().toJson(map);
        String content= M.getEncryptData(ENCRYPT_KEY,json);
        // mMapApi.shopcancelOrder receives the prepared string.
        addSubscription(mMapApi.shopcancelOrder(content), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }


    /**
     * 取消退货订单
     */
    public void shopcancelReturnOrder(Map<String, Object> map) {
        mvpView.showLoading();
        // Same path as shopcancelOrder; only the mMapApi target differs.
        String json = new Gson().toJson(map);
        String content= M.getEncryptData(ENCRYPT_KEY,json);
        // mMapApi.shopcancelReturnOrder receives the prepared string.
        addSubscription(mMapApi.shopcancelReturnOrder(content), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     * 确认收货
     */
    public void shopreceiveOrder(Map<String, Object> map) {
        mvpView.showLoading();
        // The order to confirm is identified only by the map's contents.
        String json = new Gson().toJson(map);
        String content= M.getEncryptData(ENCRYPT_KEY,json);
        // mMapApi.shopreceiveOrder receives the prepared string.
        addSubscription(mMapApi.shopreceiveOrder(content), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     * 订单详情
     */
    public void shoporderInfo(Map<String, Object> map) {
        mvpView.showLoading();
        // The order identifier comes from the map.
        String json = new Gson().toJson(map);
        String content= M.getEncryptData(ENCRYPT_KEY,json);
        // mMapApi.shoporderInfo receives the prepared string.
        addSubscription(mMapApi.shoporderInfo(content), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     * 商城评论
     */
    public void shopaddComment(Map<String, Object> map) {
        mvpView.showLoading();
        // Comment text and any rating value are serialised from the map with Gson's default
        // escaping.
        String json = new Gson().toJson(map);
        String content= M.getEncryptData(ENCRYPT_KEY,json);
        // Repeated calls post repeated comments.
        addSubscription(mMapApi.shopaddComment(content), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     * 商城评论列表
     */
    public void shopcommentList(Map<String, Object> map) {
        mvpView.showLoading();
        // Paging for the comment list comes from the map.
        String json = new Gson().toJson(map);
        String content= M.getEncryptData(ENCRYPT_KEY,json);
        // mMapApi.shopcommentList receives the prepared string.
        addSubscription(mMapApi.shopcommentList(content), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     * 支付宝
     */
    public void shopalipay(Map<String, Object> map) {
        mvpView.showLoading();
        // Payment parameters follow the same Gson and M.getEncryptData path as every other payment
        // request here.
        String json = new Gson().toJson(map);
        String content= M.getEncryptData(ENCRYPT_KEY,json);
        // The payment response reaches the view as an untyped Object.
        addSubscription(mMapApi.shopalipay(content), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     *	购物车微信支付
     */
    public void shopwxpay(Map<String, Object> map) {
        mvpView.showLoading();
        // Same sequence as shopalipay; only the mMapApi target differs.
        String json = new Gson().toJson(map);
        String content= M.getEncryptData(ENCRYPT_KEY,json);
        // Each call starts its own payment request.
        addSubscription(mMapApi.shopwxpay(content), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     *余额
     */
    public void shopbalace(Map<String, Object> map) {
        mvpView.showLoading();
        // The balance payment map is serialised in the usual way.
        String json = new Gson().toJson(map);
        String content= M.getEncryptData(ENCRYPT_KEY,json);
        // mMapApi.shopbalace receives the prepared string.
        addSubscription(mMapApi.shopbalace(content), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     *我的推广
     */
    public void extendmyExtend(Map<String, Object> map) {
        // No JSON step precedes this request.
        mvpView.showLoading();
        // The raw map is handed to mMapApi.extendmyExtend without serialisation.
        addSubscription(mMapApi.extendmyExtend(map), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     *我的推广列表
     */
    public void extendmyExtendList(Map<String, Object> map) {
        mvpView.showLoading();
        // Paging for the list is taken from the map.
        String json = new Gson().toJson(map);
        String content= M.getEncryptData(ENCRYPT_KEY,json);
        // mMapApi.extendmyExtendList receives the prepared string.
        addSubscription(mMapApi.extendmyExtendList(content), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     *我的推广订单
     */
    public void extendmyExtendOrder(Map<String, Object> map) {
        mvpView.showLoading();
        // Paging for the orders comes from the map.
        String json = new Gson().toJson(map);
        String content= M.getEncryptData(ENCRYPT_KEY,json);
        // mMapApi.extendmyExtendOrder receives the prepared string.
        addSubscription(mMapApi.extendmyExtendOrder(content), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     *生成推广二维码
     */
    public void extendgetQRCode(Map<String, Object> map) {
        // No JSON step precedes this request.
        mvpView.showLoading();
        // The raw map is handed to mMapApi.extendgetQRCode; the code image or link, if any, is
        // found by the view in the returned model.
        addSubscription(mMapApi.extendgetQRCode(map), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     * 获取模拟试卷列表
     */
    public void examspaperList(Map<String, Object> map) {
        mvpView.showLoading();
        // Filters for the paper list come from the map.
        String json = new Gson().toJson(map);
        String content= M.getEncryptData(ENCRYPT_KEY,json);
        // mMapApi.examspaperList receives the prepared string.
        addSubscription(mMapApi.examspaperList(content), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     * 获取分类
     */
    public void getFenLei(Map<String, Object> map) {
        mvpView.showLoading();
        // The category query follows the usual serialisation path.
        String json = new Gson().toJson(map);
        String content= M.getEncryptData(ENCRYPT_KEY,json);
        // mMapApi.getFenLei receives the prepared string.
        addSubscription(mMapApi.getFenLei(content), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     * 获取题目列表
     */
    public void examscateList(Map<String, Object> map) {
        mvpView.showLoading();
        // The category and paging values come from the map.
        String json = new Gson().toJson(map);
        String content= M.getEncryptData(ENCRYPT_KEY,json);
        // mMapApi.examscateList receives the prepared string.
        addSubscription(mMapApi.examscateList(content), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     *生成考试试卷
     */
    public void examsstartExams(Map<String, Object> map) {
        mvpView.showLoading();
        // The paper settings come from the map as given.
        String json = new Gson().toJson(map);
        String content= M.getEncryptData(ENCRYPT_KEY,json);
        // Two calls generate two papers, since nothing here tracks a pending request.
        addSubscription(mMapApi.examsstartExams(content), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }

    /**
     * 提交答案
     */
    public void examssubmitPaper(Map<String, Object> map) {
        mvpView.showLoading();
        // Answers held as a List or nested Map in the map are written as JSON arrays or objects,
        // so a whole answer sheet fits in one payload.
        String json = new Gson().toJson(map);
        String content= M.getEncryptData(ENCRYPT_KEY,json);
        // The submission result reaches the view only through onSuccess, and a failure only as
        // message text.
        addSubscription(mMapApi.examssubmitPaper(content), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }
    /**
     * 考试详情
     */
    public void examsgoAnswers(Map<String, Object> map) {
        mvpView.showLoading();
        // The exam identifier comes from the map.
        String json = new Gson().toJson(map);
        String content = M.getEncryptData(ENCRYPT_KEY, json);
        // mMapApi.examsgoAnswers receives the prepared string.
        addSubscription(mMapApi.examsgoAnswers(content), new MySubsriber<>(new ApiCallback<Object>() {

            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }
    /**
     * 获取解析答案
     */
    public void getZhengQueDaAn(Map<String, Object> map) {
        mvpView.showLoading();
        // The question or exam identifier comes from the map.
        String json = new Gson().toJson(map);
        String content = M.getEncryptData(ENCRYPT_KEY, json);
        // This presenter method calls mMapApi.getJieXiDaAn, whose name differs from its own.
        addSubscription(mMapApi.getJieXiDaAn(content), new MySubsriber<>(new ApiCallback<Object>() {

            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        }));
    }


    /**
     * app新版本更新接口
     */
    public void homeupgrade(Map<String, Object> map) {
        // No JSON step precedes this request, so it goes straight from showLoading to the request.
        mvpView.showLoading();
        // The raw map is handed to mMapApi.homeupgrade; any version values must be placed in it by
        // the caller.
        addSubscription(mMapApi.homeupgrade(map), new MySubsriber<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) {
                mvpView.onSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.onFailed(msg);
            }

            @Override
            public void onCompleted() {
                // As in every method above, the indicator is cleared only when onCompleted runs
                // for this request.
                mvpView.hideLoading();
            }
        }));
    }
}
