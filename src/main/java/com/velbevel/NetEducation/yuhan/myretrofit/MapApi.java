package com.velbevel.NetEducation.yuhan.myretrofit;

import com.velbevel.NetEducation.yuhan.Exams.bean.Exams_DaAnJieXi_Bean;
import com.velbevel.NetEducation.yuhan.Exams.bean.My_ExamasCuoList_Bean;
import com.velbevel.NetEducation.yuhan.Exams.bean.My_ExamasTiMuShouCang_Bean;
import com.velbevel.NetEducation.yuhan.Exams.bean.My_ExamsList_Bean;
import com.velbevel.NetEducation.yuhan.Exams.bean.ShiTiFenLei_Bean;
import com.velbevel.NetEducation.yuhan.Exams.examsjson.Exams_JieGuo_Bean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.ArticleDetailBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.ArticleGetListBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.BalanceRecordBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.BaseBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.ClassListBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.ClassdetailBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.CourseCatalogueBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.CourseCatalogueInfoBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.CourseCategoryBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.CourseDetailBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.CourseJudgelistBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.CourselistBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.ExamsCateListBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.ExamsExamsRecordBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.ExamsPaperListBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.ExamsPaperRecordBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.ExamsStartExamsBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.ExamsSubmitPaperBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.ExamsWrongRecordBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.ExtendGetQRCodeBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.ExtendMyExtendBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.ExtendMyExtendListBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.ExtendMyExtendOrderBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.HomeConfigureBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.HomeCouponListBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.HomeDataBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.HomeGetSearchConfigBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.HomeOrganizationListBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.HomeSearchBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.HomeUpgradeBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.JoinAlipayBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.JoinBalaceBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.JoinCheckResultBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.JoinCreateBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.JoinInfoBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.JoinWxpayBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.LoginBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.OrderDetailBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.OrderListBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.QuestionBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.RechargeConfigBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.SchoolDetailBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.SchoolGetCommentBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.SchoolGetCourseBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.ShopAddAddressBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.ShopAddCartBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.ShopAlipayBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.ShopBalaceBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.ShopCartListBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.ShopChangeGoodsNumBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.ShopCommentListBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.ShopCouponListBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.ShopGenerateOrderBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.ShopGetAddressListBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.ShopGoodsCategoryListBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.ShopGoodsInfoBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.ShopGoodsListBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.ShopGoodsSpecPriceBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.ShopHomeBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.ShopIntegralCalculationBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.ShopMyShopCouponListBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.ShopOrderInfoBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.ShopOrderListBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.ShopReadyOrderBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.ShopWxpayBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.SingleGetKeyBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.TeacherDetailBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.TeacherGetCommentBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.TeacherGetCourseBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.TeacherListBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.UserBalanceBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.UserCouponListBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.UserCourseBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.UserGetCommentListBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.UserGetLearnListBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.UserInfomationBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.UserSchoolCollectionListBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.UserTeacherCollectionListBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.UserVideoCollectionListBean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.YaoQingLieBiao_Bean;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.YueRechargeBean;
import com.velbevel.NetEducation.yuhan.signin.bean.DaKaJiLu_Bean;
import com.velbevel.NetEducation.yuhan.signin.bean.DaKaXiangQingPingLun_Bean;
import com.velbevel.NetEducation.yuhan.signin.bean.DaKaXiangQing_Bean;
import com.velbevel.NetEducation.yuhan.signin.bean.MyDaKajILu_Bean;
import com.velbevel.NetEducation.yuhan.signin.bean.MyPingLun_Bean;
import com.velbevel.NetEducation.yuhan.signin.bean.ShengChengKaPian_Bean;
import com.velbevel.NetEducation.yuhan.vip.bean.DuiHuan_Bean;
import com.velbevel.NetEducation.yuhan.vip.bean.KeChengV2VipList_Bean;
import com.velbevel.NetEducation.yuhan.vip.bean.KeChengVipList_Bean;
import com.velbevel.NetEducation.yuhan.vip.bean.KeChengXiangQing_Bean;
import com.velbevel.NetEducation.yuhan.vip.bean.MengShang_Bean;
import com.velbevel.NetEducation.yuhan.vip.bean.TiXian_Bean;
import com.velbevel.NetEducation.yuhan.vip.bean.VipDingDanList_Bean;
import com.velbevel.NetEducation.yuhan.vip.bean.VipDingDan_Bean;
import com.velbevel.NetEducation.yuhan.vip.bean.VipTiXianList_Bean;
import com.velbevel.NetEducation.yuhan.vip.bean.WeiXinZhiFu_Bean;
import com.velbevel.NetEducation.yuhan.vip.bean.YeE_Bean;
import com.velbevel.NetEducation.yuhan.vip.bean.ZhiFuBao_Bean;
import com.velbevel.NetEducation.yuhan.vip.bean.ZhiFuFangShi_Bean;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import rx.Observable;

/**
 * Retrofit 接口定义：大多数接口以表单字段 "parameter" 提交参数，
 * 部分接口以 FieldMap 提交，上传接口使用 Multipart。
 */
public interface MapApi {

    //获取验证码
    @FormUrlEncoded
    @POST("api/authority.getcode")
    Observable<BaseBean> authoritygetcode(@Field("parameter") String mobile);

    //注册
    @FormUrlEncoded
    @POST("api/authority.register")
    Observable<BaseBean> authorityregister(@Field("parameter") String data);

    //密钥授权登陆
    @FormUrlEncoded
    @POST("api/single.getKey")
    Observable<SingleGetKeyBean> singlegetKey(@Field("parameter") String username);

    //登陆
    @FormUrlEncoded
    @POST("api/authority.login")
    Observable<LoginBean> authoritylogin(@Field("parameter") String username);

    //用户信息
    @FormUrlEncoded
    @POST("api/user.infomation")
    Observable<UserInfomationBean> authorityinfomation(@FieldMap Map<String, Object> params);

    //注销
    @FormUrlEncoded
    @POST("api/authority.logout")
    Observable<BaseBean> authoritylogout(@FieldMap Map<String, Object> params);

    //忘记密码
    @FormUrlEncoded
    @POST("api/authority.forgetpwd")
    Observable<BaseBean> authorityforgetpwd(@Field("parameter") String parameter);

    //修改密码
    @FormUrlEncoded
    @POST("api/authority.modifypwd")
    Observable<BaseBean> modifypwd(@Field("parameter") String parameter);

    //设置支付密码
    @FormUrlEncoded
    @POST("api/authority.setpaypwd")
    Observable<BaseBean> authoritysetpaypwd(@Field("parameter") String parameter);

    //用户信息及备注修改
    @FormUrlEncoded
    @POST("api/user.modifyInfo")
    Observable<BaseBean> modifyInfo1(@Field("parameter") String parameter);

    //用户信息修改（含文件上传）
    @Multipart
    @POST("api/user.modifyInfo")
    Observable<BaseBean> modifyInfo(@Part List<MultipartBody.Part> params);

    //意见反馈
    @FormUrlEncoded
    @POST("api/user.feedBack")
    Observable<BaseBean> userfeedBack(@Field("parameter") String parameter);

    //组织列表
    @FormUrlEncoded
    @POST("api/home.organizationList")
    Observable<HomeOrganizationListBean> homeorganizationList(@Field("parameter") String parameter);

    //首页数据
    @FormUrlEncoded
    @POST("api/home.data")
    Observable<HomeDataBean> homedata(@Field("parameter") String parameter);

    //首页配置
    @FormUrlEncoded
    @POST("api/home.configure")
    Observable<HomeConfigureBean> homeconfigure(@FieldMap Map<String, Object> params);

    //升级界面
    @FormUrlEncoded
    @POST("api/home.upgrade")
    Observable<HomeUpgradeBean> homeupgrade(@FieldMap Map<String, Object> params);

    //首页搜索
    @FormUrlEncoded
    @POST("api/home.search")
    Observable<HomeSearchBean> homesearch(@Field("parameter") String parameter);

    //首页搜索配置
    @FormUrlEncoded
    @POST("api/home.getSearchConfig")
    Observable<HomeGetSearchConfigBean> homegetSearchConfig(@FieldMap Map<String, Object> params);

    //首页优惠券列表
    @FormUrlEncoded
    @POST("api/home.couponList")
    Observable<HomeCouponListBean> homecouponList(@Field("parameter") String parameter);

    //首页优惠券领取
    @FormUrlEncoded
    @POST("api/home.couponGet")
    Observable<BaseBean> homecouponGet(@Field("parameter") String parameter);

    //充值配置
    @FormUrlEncoded
    @POST("api/join.rechargeConfig")
    Observable<RechargeConfigBean> rechargeConfig(@FieldMap Map<String, Object> params);

    //余额充值
    @FormUrlEncoded
    @POST("api/join.yueRecharge")
    Observable<YueRechargeBean> yueRecharge(@Field("parameter") String parameter);

    //课程分类
    @FormUrlEncoded
    @POST("api/course.category")
    Observable<CourseCategoryBean> coursecategory(@FieldMap Map<String, Object> params);

    //课程列表
    @FormUrlEncoded
    @POST("api/course.list")
    Observable<CourselistBean> courselist(@Field("parameter") String parameter);

    //课程详情
    @FormUrlEncoded
    @POST("api/course.detail")
    Observable<CourseDetailBean> coursedetail(@Field("parameter") String parameter);

    //课程评论
    @FormUrlEncoded
    @POST("api/course.judgelist")
    Observable<CourseJudgelistBean> coursejudgelist(@Field("parameter") String parameter);

    //课程视频目录
    @FormUrlEncoded
    @POST("api/course.catalogue")
    Observable<CourseCatalogueBean> coursecatalogue(@Field("parameter") String parameter);

    //课程视频详情
    @FormUrlEncoded
    @POST("api/course.catalogueInfo")
    Observable<CourseCatalogueInfoBean> coursecatalogueInfo(@Field("parameter") String parameter);

    //课程观看
    @FormUrlEncoded
    @POST("api/course.watch")
    Observable<DuiHuan_Bean> courseWatch(@Field("parameter") String parameter);

    //打卡评论
    @FormUrlEncoded
    @POST("api/clock.addcomment")
    Observable<DuiHuan_Bean> daKaPingLun(@Field("parameter") String parameter);

    //我的课程
    @FormUrlEncoded
    @POST("api/user.course")
    Observable<UserCourseBean> usercourse(@Field("parameter") String parameter);

    //学习记录列表
    @FormUrlEncoded
    @POST("api/user.getLearnList")
    Observable<UserGetLearnListBean> usergetLearnList(@Field("parameter") String parameter);

    //学习记录添加
    @FormUrlEncoded
    @POST("api/user.addLearn")
    Observable<BaseBean> useraddLearn(@Field("parameter") String parameter);

    //学习记录删除
    @FormUrlEncoded
    @POST("api/user.delLearn")
    Observable<BaseBean> userdelLearn(@Field("parameter") String parameter);

    //订单创建
    @FormUrlEncoded
    @POST("api/join.create")
    Observable<JoinCreateBean> joincreate(@Field("parameter") String parameter);

    //订单详情
    @FormUrlEncoded
    @POST("api/join.info")
    Observable<JoinInfoBean> joininfo(@Field("parameter") String parameter);

    //订单支付宝支付
    @FormUrlEncoded
    @POST("api/join.alipay")
    Observable<JoinAlipayBean> joinalipay(@Field("parameter") String parameter);

    //订单微信支付
    @FormUrlEncoded
    @POST("api/join.wxpay")
    Observable<JoinWxpayBean> joinwxpay(@Field("parameter") String parameter);

    //订单余额支付
    @FormUrlEncoded
    @POST("api/join.balace")
    Observable<JoinBalaceBean> joinbalace(@Field("parameter") String parameter);

    //订单-检测结果
    @FormUrlEncoded
    @POST("api/join.checkResult")
    Observable<JoinCheckResultBean> joincheckResult(@Field("parameter") String parameter);

    //优惠券列表
    @FormUrlEncoded
    @POST("api/user.couponList")
    Observable<UserCouponListBean> usercouponList(@Field("parameter") String parameter);

    //学校-详情
    @FormUrlEncoded
    @POST("api/school.detail")
    Observable<SchoolDetailBean> schooldetail(@Field("parameter") String parameter);

    //学校-课程
    @FormUrlEncoded
    @POST("api/school.getCourse")
    Observable<SchoolGetCourseBean> schoolgetCourse(@Field("parameter") String parameter);

    //学校-评论
    @FormUrlEncoded
    @POST("api/school.getComment")
    Observable<SchoolGetCommentBean> schoolgetComment(@Field("parameter") String parameter);

    //老师-列表
    @FormUrlEncoded
    @POST("api/teacher.teacherList")
    Observable<TeacherListBean> teacherteacherList(@Field("parameter") String parameter);

    //老师-详情
    @FormUrlEncoded
    @POST("api/teacher.detail")
    Observable<TeacherDetailBean> teacherdetail(@Field("parameter") String parameter);

    //老师-课程
    @FormUrlEncoded
    @POST("api/teacher.getCourse")
    Observable<TeacherGetCourseBean> teachergetCourse(@Field("parameter") String parameter);

    //老师-评论
    @FormUrlEncoded
    @POST("api/teacher.getComment")
    Observable<TeacherGetCommentBean> teachergetComment(@Field("parameter") String parameter);

    //文章-列表
    @FormUrlEncoded
    @POST("api/article.getList")
    Observable<ArticleGetListBean> articlegetList(@Field("parameter") String parameter);

    //文章-详情
    @FormUrlEncoded
    @POST("api/article.detail")
    Observable<ArticleDetailBean> articledetail(@Field("parameter") String parameter);

    //学习评论-列表
    @FormUrlEncoded
    @POST("api/user.getCommentList")
    Observable<UserGetCommentListBean> usergetCommentList(@Field("parameter") String parameter);

    //学习评论-添加
    @FormUrlEncoded
    @POST("api/user.courseComment")
    Observable<BaseBean> usercourseComment(@Field("parameter") String parameter);

    //学习评论-删除
    @FormUrlEncoded
    @POST("api/user.delComment")
    Observable<BaseBean> userdelComment(@Field("parameter") String parameter);

    //学校-收藏
    @FormUrlEncoded
    @POST("api/user.addSchoolCollection")
    Observable<BaseBean> addSchoolCollection(@Field("parameter") String parameter);

    //学校-删除
    @FormUrlEncoded
    @POST("api/user.delSchoolCollection")
    Observable<BaseBean> delSchoolCollection(@Field("parameter") String parameter);

    //学校-收藏-列表
    @FormUrlEncoded
    @POST("api/user.schoolCollectionList")
    Observable<UserSchoolCollectionListBean> userschoolCollectionList(@Field("parameter") String parameter);

    //老师-收藏
    @FormUrlEncoded
    @POST("api/user.addTeacherCollection")
    Observable<BaseBean> addTeacherCollection(@Field("parameter") String parameter);

    //老师-删除
    @FormUrlEncoded
    @POST("api/user.delTeacherCollection")
    Observable<BaseBean> delTeacherCollection(@Field("parameter") String parameter);

    //老师-收藏列表
    @FormUrlEncoded
    @POST("api/user.teacherCollectionList")
    Observable<UserTeacherCollectionListBean> userteacherCollectionList(@Field("parameter") String parameter);

    //视频-收藏
    @FormUrlEncoded
    @POST("api/user.addVideoCollection")
    Observable<BaseBean> addVideoCollection(@Field("parameter") String parameter);

    //视频-删除
    @FormUrlEncoded
    @POST("api/user.delVideoCollection")
    Observable<BaseBean> delVideoCollection(@Field("parameter") String parameter);

    //视频-收藏列表
    @FormUrlEncoded
    @POST("api/user.videoCollectionList")
    Observable<UserVideoCollectionListBean> uservideoCollectionList(@Field("parameter") String parameter);

    //余额-记录
    @FormUrlEncoded
    @POST("api/user.balanceRecord")
    Observable<BalanceRecordBean> balanceRecord(@Field("parameter") String parameter);

    //余额-提现
    @FormUrlEncoded
    @POST("api/user.withdraw")
    Observable<BaseBean> userwithdraw(@Field("parameter") String parameter);

    //余额-明细
    @FormUrlEncoded
    @POST("api/user.balance")
    Observable<UserBalanceBean> userbalance(@FieldMap Map<String, Object> params);

    //代理-提现
    @FormUrlEncoded
    @POST("api/extend.myExtendOrder")
    Observable<ExtendMyExtendOrderBean> extendmyExtendOrder(@Field("parameter") String parameter);

    //代理-明细
    @FormUrlEncoded
    @POST("api/extend.myExtendList")
    Observable<ExtendMyExtendListBean> extendmyExtendList(@Field("parameter") String parameter);

    //我的推广
    @FormUrlEncoded
    @POST("api/extend.myExtend")
    Observable<ExtendMyExtendBean> extendmyExtend(@FieldMap Map<String, Object> params);

    //代理-二维码
    @FormUrlEncoded
    @POST("api/extend.getQRCode")
    Observable<ExtendGetQRCodeBean> extendgetQRCode(@FieldMap Map<String, Object> params);

    //我的订单-列表
    @FormUrlEncoded
    @POST("api/order.list")
    Observable<OrderListBean> orderlist(@Field("parameter") String parameter);

    //我的订单-详情
    @FormUrlEncoded
    @POST("api/order.detail")
    Observable<OrderDetailBean> orderdetail(@Field("parameter") String parameter);

    //我的订单-操作（取消、删除）
    @FormUrlEncoded
    @POST("api/order.operate")
    Observable<BaseBean> orderoperate(@Field("parameter") String parameter);

    //兑换码
    @FormUrlEncoded
    @POST("api/vip.exchange")
    Observable<DuiHuan_Bean> duiHuanMa(@Field("parameter") String parameter);

    //会员课程列表
    @FormUrlEncoded
    @POST("api/vip.courselist")
    Observable<KeChengXiangQing_Bean> keChengVipXiangQing(@Field("parameter") String parameter);

    //我的会员列表
    @FormUrlEncoded
    @POST("api/vip.mylist")
    Observable<KeChengVipList_Bean> keChengVipLieBiao(@Field("parameter") String parameter);

    //邀请列表
    @FormUrlEncoded
    @POST("api/distributor.myuser")
    Observable<YaoQingLieBiao_Bean> yaoQingLieBiao(@Field("parameter") String parameter);

    //代理-提现
    @FormUrlEncoded
    @POST("api/distributor.withdrawAdd")
    Observable<TiXian_Bean> zhiFuBaoTiXian(@Field("parameter") String parameter);

    //代理-提现记录
    @FormUrlEncoded
    @POST("api/distributor.withdrawList")
    Observable<VipTiXianList_Bean> vipTiXianList(@Field("parameter") String parameter);

    //代理商信息
    @FormUrlEncoded
    @POST("api/distributor.info")
    Observable<MengShang_Bean> mengShang(@Field("parameter") String parameter);

    //订单生成
    @FormUrlEncoded
    @POST("api/vip.createorder")
    Observable<VipDingDan_Bean> vipGouMaiDingDan(@Field("parameter") String parameter);

    //代理商-会员订单列表
    @FormUrlEncoded
    @POST("api/distributor.viporder")
    Observable<VipDingDanList_Bean> vipDingDan(@Field("parameter") String parameter);

    //获取支付方式
    @FormUrlEncoded
    @POST("api/vip.getpaytype")
    Observable<ZhiFuFangShi_Bean> getZhiFuFangShi(@Field("parameter") String parameter);

    //支付宝支付
    @FormUrlEncoded
    @POST("api/vip.alipay")
    Observable<ZhiFuBao_Bean> zhiFuBao(@Field("parameter") String parameter);

    //微信支付
    @FormUrlEncoded
    @POST("api/vip.wxpay")
    Observable<WeiXinZhiFu_Bean> weiXinZhiFu(@Field("parameter") String parameter);

    //余额支付
    @FormUrlEncoded
    @POST("api/vip.balace")
    Observable<YeE_Bean> yuE(@Field("parameter") String parameter);

    //商品分类
    @FormUrlEncoded
    @POST("api/shop.goodsCategoryList")
    Observable<ShopGoodsCategoryListBean> shopgoodsCategoryList(@Field("parameter") String parameter);

    //会员列表（v2）
    @FormUrlEncoded
    @POST("api/v2/vip.mylist")
    Observable<KeChengV2VipList_Bean> keChengv2Vip(@Field("parameter") String parameter);

    //获取规格属性
    @FormUrlEncoded
    @POST("api/shop.GoodsSpecPrice")
    Observable<ShopGoodsSpecPriceBean> shopGoodsSpecPrice(@Field("parameter") String parameter);

    //商城-首页
    @FormUrlEncoded
    @POST("api/shop.home")
    Observable<ShopHomeBean> shophome(@FieldMap Map<String, Object> params);

    //商品列表
    @FormUrlEncoded
    @POST("api/shop.goodsList")
    Observable<ShopGoodsListBean> shopgoodsList(@Field("parameter") String parameter);

    //商品详情
    @FormUrlEncoded
    @POST("api/shop.goodsInfo")
    Observable<ShopGoodsInfoBean> shopgoodsInfo(@Field("parameter") String parameter);

    //商品评论
    @FormUrlEncoded
    @POST("api/shop.commentList")
    Observable<ShopCommentListBean> shopcommentList(@Field("parameter") String parameter);

    //我的购物车-列表
    @FormUrlEncoded
    @POST("api/shop.cartList")
    Observable<ShopCartListBean> shopcartList(@FieldMap Map<String, Object> params);

    //购物车-添加
    @FormUrlEncoded
    @POST("api/shop.addCart")
    Observable<ShopAddCartBean> shopaddCart(@Field("parameter") String parameter);

    //购物车-修改数量
    @FormUrlEncoded
    @POST("api/shop.changeGoodsNum")
    Observable<ShopChangeGoodsNumBean> shopchangeGoodsNum(@Field("parameter") String parameter);

    //购物车-删除
    @FormUrlEncoded
    @POST("api/shop.deleteCart")
    Observable<BaseBean> shopdeleteCart(@Field("parameter") String parameter);

    //准备订单
    @FormUrlEncoded
    @POST("api/shop.readyOrder")
    Observable<ShopReadyOrderBean> shopreadyOrder(@Field("parameter") String parameter);

    //选择订单优惠券
    @FormUrlEncoded
    @POST("api/shop.couponList")
    Observable<ShopCouponListBean> shopcouponList(@FieldMap Map<String, Object> params);

    //选择订单地址
    @FormUrlEncoded
    @POST("api/shop.getAddressList")
    Observable<ShopGetAddressListBean> shopgetAddressList(@FieldMap Map<String, Object> params);

    //使用积分
    @FormUrlEncoded
    @POST("api/shop.integralCalculation")
    Observable<ShopIntegralCalculationBean> shopintegralCalculation(@Field("parameter") String parameter);

    //订单提交
    @FormUrlEncoded
    @POST("api/shop.generateOrder")
    Observable<ShopGenerateOrderBean> shopgenerateOrder(@Field("parameter") String parameter);

    //确认和取消收货
    @FormUrlEncoded
    @POST("api/shop.receiveOrder")
    Observable<BaseBean> shopreceiveOrder(@Field("parameter") String parameter);

    //设置默认地址
    @FormUrlEncoded
    @POST("api/shop.setDefaultAddress")
    Observable<BaseBean> shopsetDefaultAddress(@Field("parameter") String parameter);

    //添加地址
    @FormUrlEncoded
    @POST("api/shop.addAddress")
    Observable<ShopAddAddressBean> shopaddAddress(@Field("parameter") String parameter);

    //删除地址
    @FormUrlEncoded
    @POST("api/shop.delAddress")
    Observable<BaseBean> shopdelAddress(@Field("parameter") String parameter);

    //取消订单
    @FormUrlEncoded
    @POST("api/shop.cancelOrder")
    Observable<BaseBean> shopcancelOrder(@Field("parameter") String parameter);

    //取消退货
    @FormUrlEncoded
    @POST("api/shop.cancelReturnOrder")
    Observable<BaseBean> shopcancelReturnOrder(@Field("parameter") String parameter);

    //申请退货
    @FormUrlEncoded
    @POST("api/shop.returnOrder")
    Observable<BaseBean> shopreturnOrder(@Field("parameter") String parameter);

    //商品评价
    @FormUrlEncoded
    @POST("api/shop.addComment")
    Observable<BaseBean> shopaddComment(@Field("parameter") String parameter);

    //删除订单
    @FormUrlEncoded
    @POST("api/shop.delOrder")
    Observable<BaseBean> shopdelOrder(@Field("parameter") String parameter);

    //订单列表
    @FormUrlEncoded
    @POST("api/shop.orderList")
    Observable<ShopOrderListBean> shoporderList(@Field("parameter") String parameter);

    //订单支付宝支付
    @FormUrlEncoded
    @POST("api/shop.alipay")
    Observable<ShopAlipayBean> shopalipay(@Field("parameter") String parameter);

    //订单微信支付
    @FormUrlEncoded
    @POST("api/shop.wxpay")
    Observable<ShopWxpayBean> shopwxpay(@Field("parameter") String parameter);

    //订单余额支付
    @FormUrlEncoded
    @POST("api/shop.balace")
    Observable<ShopBalaceBean> shopbalace(@Field("parameter") String parameter);

    //订单详情
    @FormUrlEncoded
    @POST("api/shop.orderInfo")
    Observable<ShopOrderInfoBean> shoporderInfo(@Field("parameter") String parameter);

    //我的优惠券
    @FormUrlEncoded
    @POST("api/shop.myShopCouponList")
    Observable<ShopMyShopCouponListBean> shopmyShopCouponList(@Field("parameter") String parameter);

    //领取优惠卷
    @FormUrlEncoded
    @POST("api/shop.shopCouponGet")
    Observable<BaseBean> shopshopCouponGet(@Field("parameter") String parameter);

    //考试分类列表
    @FormUrlEncoded
    @POST("api/exams.cateList")
    Observable<ExamsCateListBean> examscateList(@Field("parameter") String parameter);

    //试卷列表
    @FormUrlEncoded
    @POST("api/exams.paperList")
    Observable<ExamsPaperListBean> examspaperList(@Field("parameter") String parameter);

    //开始考试
    @FormUrlEncoded
    @POST("api/exams.startExams")
    Observable<ExamsStartExamsBean> examsstartExams(@Field("parameter") String parameter);

    //答题
    @FormUrlEncoded
    @POST("api/exams.goAnswers")
    Observable<BaseBean> examsgoAnswers(@Field("parameter") String parameter);

    //交卷
    @FormUrlEncoded
    @POST("api/exams.submitPaper")
    Observable<ExamsSubmitPaperBean> examssubmitPaper(@Field("parameter") String parameter);

    //试卷结果
    @FormUrlEncoded
    @POST("api/exams.paperRecord")
    Observable<ExamsPaperRecordBean> examspaperRecord(@FieldMap Map<String, Object> params);

    //考试记录
    @FormUrlEncoded
    @POST("api/exams.examsRecord")
    Observable<ExamsExamsRecordBean> examsexamsRecord(@FieldMap Map<String, Object> params);

    //错题记录
    @FormUrlEncoded
    @POST("api/exams.wrongRecord")
    Observable<ExamsWrongRecordBean> examswrongRecord(@FieldMap Map<String, Object> params);

    //答案解析
    @FormUrlEncoded
    @POST("api/exams.examsAnaly")
    Observable<ExamsExamsRecordBean> examsexamsAnaly(@FieldMap Map<String, Object> params);

    //获取分类
    @FormUrlEncoded
    @POST("api/exams.cateList")
    Observable<ShiTiFenLei_Bean> getFenLei(@Field("parameter") String parameter);

    //答案解析
    @FormUrlEncoded
    @POST("api/exams.examsAnaly")
    Observable<Exams_DaAnJieXi_Bean> getJieXiDaAn(@Field("parameter") String parameter);

    //获取试卷结果
    @FormUrlEncoded
    @POST("api/exams.paperRecord")
    Observable<Exams_JieGuo_Bean> getKaoShiJieGuo(@Field("parameter") String parameter);

    //打卡记录
    @FormUrlEncoded
    @POST("api/clock.clocklist")
    Observable<DaKaJiLu_Bean> daKaJiLu(@Field("parameter") String parameter);

    //打卡详情
    @FormUrlEncoded
    @POST("api/clock.clockdetail")
    Observable<DaKaXiangQing_Bean> daKaXiangQing(@Field("parameter") String parameter);

    //打卡评论-列表
    @FormUrlEncoded
    @POST("api/clock.clockcommentlist")
    Observable<DaKaXiangQingPingLun_Bean> daKaPingLunList(@Field("parameter") String parameter);

    //添加打卡  上传图片
    @Multipart
    @POST("api/clock.addclock")
    Observable<DuiHuan_Bean> tiJiaoDaKa(@Part("parameter") String parameter, @Part List<MultipartBody.Part> params);

    //我的打卡记录
    @FormUrlEncoded
    @POST("api/clock.myclocklist")
    Observable<MyDaKajILu_Bean> myDaKaJiLu(@Field("parameter") String parameter);

    //我的打卡评论
    @FormUrlEncoded
    @POST("api/clock.myclockcommentlist")
    Observable<MyPingLun_Bean> myPingLun(@Field("parameter") String parameter);

    //我的考试记录
    @FormUrlEncoded
    @POST("api/exams.examsRecord")
    Observable<My_ExamsList_Bean> myExmsList(@Field("parameter") String parameter);

    //我的考试记录-错题列表
    @FormUrlEncoded
    @POST("api/exams.wrongRecord")
    Observable<My_ExamasCuoList_Bean> myExmsCuoList(@Field("parameter") String parameter);

    //我的考试记录-题目收藏列表
    @FormUrlEncoded
    @POST("api/exams.collectionQuestionList")
    Observable<My_ExamasTiMuShouCang_Bean> myExmsTiMuShouCang(@Field("parameter") String parameter);

    //题目详情-收藏/取消收藏
    @FormUrlEncoded
    @POST("api/exams.collectionQuestion")
    Observable<QuestionBean> QuestionCollection(@Field("parameter") String parameter);

    //我的考试记录-题目收藏列表-取消收藏
    @FormUrlEncoded
    @POST("api/exams.cancelCollectionQuestion")
    Observable<TiXian_Bean> myExmsQuXiaoShouCang(@Field("parameter") String parameter);

    //签到二维码生成
    @FormUrlEncoded
    @POST("api/clock.shareimage")
    Observable<ShengChengKaPian_Bean> shengChengKaPian(@Field("parameter") String parameter);

    //我的班级列表
    @FormUrlEncoded
    @POST("api/user.myclasslist")
    Observable<ClassListBean> myclasslist(@Field("parameter") String parameter);

    //我的班级详情
    @FormUrlEncoded
    @POST("api/user.myclasslistdetail")
    Observable<ClassdetailBean> myclassdetail(@Field("parameter") String parameter);

}
