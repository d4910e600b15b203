/*
 * Declares the Retrofit endpoints of the app's backend. Most methods pair an HTTP verb with a path
 * constant built from BASE_URL, and Retrofit generates the implementation that turns arguments
 * into query values, query maps or multipart bodies. Nearly every call returns an RxJava
 * Observable, often of ResultResponse, the type SubscriberCallBack consumes. getAccessToken alone
 * returns a Call, so TokenInterceptor can run it synchronously while another request is in flight.
 * The house-binding calls form a chain: community, village, building, unit and house lists, each
 * keyed by an id from the level above.
 */
package com.mm.smartcity.api;

import com.mm.smartcity.model.entity.BannerItem;
import com.mm.smartcity.model.entity.HouseUserBean;
import com.mm.smartcity.model.entity.NewsDetail;
import com.mm.smartcity.model.entity.ServiceItemEntity;
import com.mm.smartcity.model.entity.ServiceModel;
import com.mm.smartcity.model.entity.TopicDetail;
import com.mm.smartcity.model.entity.VideoModel;
import com.mm.smartcity.model.response.CommentResponse;
import com.mm.smartcity.model.response.MMNewsResponse;
import com.mm.smartcity.model.response.NewsChannelResponse;
import com.mm.smartcity.model.response.ResultResponse;
import com.mm.smartcity.model.response.TopicCategoryResponse;
import com.mm.smartcity.model.response.TopicResponse;
import com.mm.smartcity.model.response.VideoPathResponse;
import com.mm.smartcity.ui.activity.mine.addMyhouse.MyHouseBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Observable;

/**
 * Interface fields are implicitly public static final, and concatenating constant strings yields a
 * compile-time constant, which is what lets these paths serve as annotation values.
 */
public interface ApiService {

    /**
     * Root for nearly every path below. Those paths begin with '/', so this base carries no
     * trailing slash and concatenation yields exactly one separator.
     */
    String BASE_URL = "http://app.cityportal.example";

    /**
     * Ends with '/', so any path appended to it should not begin with one.
     */
    String BASE_SERVICE_URL = "http://service.cityportal.example/";

    /**
     * Holds host and path only, with no scheme prefix, so any use must add one.
     */
    String BASE_SHOP_SERVER = "buy.cityportal.example/appstore/";

    /**
     * Everything after the '#/' is a URL fragment, so text appended here is handled by the loaded
     * page and never sent to the server.
     */
    String BASE_SHOP_URL = "http://buy.cityportal.example/mobile/#/";

    /**
     * 获取accessToken
     * 方法：GET
     * 参数：refreshToken
     * 返回：ResultResponse<Map>
     */
    @GET(APP_GET_ACCESSTOKEN)
    Call<ResultResponse<Map>> getAccessToken(@QueryMap Map<String, String> params);

    /**
     * Declared after the method that names it, which Java permits because the forward-reference
     * rule covers only field initializers. The matching method returns a Call rather than an
     * Observable because TokenInterceptor executes it synchronously.
     */
    String APP_GET_ACCESSTOKEN = BASE_URL + "/app/login/getAccessToken";

    /**
     * 获取自己的房屋列表
     * 方法：POST
     * 参数：
     * 返回：ResultResponse<ArrayList<HouseUserBean>>
     */
    @POST(APP_GET_HOUSE_LIST)
    Observable<ResultResponse<ArrayList<HouseUserBean>>> getMyHouseList();

    /**
     * Takes no parameters, so the request carries only its headers, including the Authorization
     * value TokenInterceptor may replace after a 401 or 402 reply.
     */
    String APP_GET_HOUSE_LIST = BASE_URL + "/app/mine/house/getMyHouseList";

    //==========================================智慧社区
    /**
     * 获取小区列表
     * 方法：GET
     * 参数：
     * 返回：ResultResponse<ArrayList<MyHouseBean>>
     */
    @GET(APP_GET_COMMUNITY)
    Observable<ResultResponse<ArrayList<MyHouseBean>>> getCommunity();

    /**
     * Start of the house drill-down: communityId for getVillage, then villageId, buildingId and
     * unitId, each selects the next list.
     */
    String APP_GET_COMMUNITY = BASE_URL + "/app/mine/house/getAppCommunity";

    /**
     * 获取小区下小区列表
     * 方法：GET
     * 参数：communityId
     * 返回：ResultResponse<ArrayList<MyHouseBean>>
     */
    @GET(APP_GET_VILLAGE)
    Observable<ResultResponse<ArrayList<MyHouseBean>>> getVillage(@Query("communityId") String communityId);

    /**
     * Example: getVillage("12") sends a GET to this path with communityId=12 in the query string.
     */
    String APP_GET_VILLAGE = BASE_URL + "/app/mine/house/getAppVillage";

    /**
     * 获取楼栋
     * 方法：GET
     * 参数：villageId
     * 返回：ResultResponse<ArrayList<MyHouseBean>>
     */
    @GET(APP_GET_BUILDING)
    Observable<ResultResponse<ArrayList<MyHouseBean>>> getBuilding(@Query("villageId") String villageId);

    String APP_GET_BUILDING = BASE_URL + "/app/mine/house/getAppBuilding";

    /**
     * 获取楼栋下单位
     * 方法：GET
     * 参数：buildingId
     * 返回：ResultResponse<ArrayList<MyHouseBean>>
     */
    @GET(APP_GET_UNIT)
    Observable<ResultResponse<ArrayList<MyHouseBean>>> getUnit(@Query("buildingId") String buildingId);

    /**
     * All five drill-down calls share the MyHouseBean element type, so one model carries every
     * level.
     */
    String APP_GET_UNIT = BASE_URL + "/app/mine/house/getAppUnit";

    /**
     * 获取楼栋下房屋
     * 方法：GET
     * 参数：unitId
     * 返回：ResultResponse<ArrayList<MyHouseBean>>
     */
    @GET(APP_GET_HOUSE)
    Observable<ResultResponse<ArrayList<MyHouseBean>>> getHouse(@Query("unitId") String unitId);

    /**
     * Last step of the drill-down, selected by unitId. checkHousePhone and addHouse take houseId
     * among their map entries.
     */
    String APP_GET_HOUSE = BASE_URL + "/app/mine/house/getAppHouse";

    /**
     * 获取房屋关系
     * 方法：GET
     * 参数：
     * 返回：ResultResponse<ArrayList<MyHouseBean>>
     */
    @GET(APP_GET_HOUSE_RELATION)
    Observable<ResultResponse<ArrayList<MyHouseBean>>> getHouseRelation();

    /**
     * Lists the relations a user can hold to a house; addHouse takes a houseRelation entry.
     */
    String APP_GET_HOUSE_RELATION = BASE_URL + "/app/mine/house/getAppHouseRelation";


    /**
     * 获取已绑定房屋
     * 方法：GET
     * 参数：
     * 返回：ResultResponse<ArrayList<MyHouseBean>>
     */
    @GET(APP_GET_BINDHOUSE)
    Observable<ResultResponse<ArrayList<MyHouseBean>>> getBindHouse();

    /**
     * Lists houses already bound to the user. Unlike getMyHouseList it is a GET and yields
     * MyHouseBean rather than HouseUserBean.
     */
    String APP_GET_BINDHOUSE = BASE_URL + "/app/mine/house/getAppBindHouse";

    /**
     * 验证房屋验证码
     * 方法：POST
     * 参数：phone buildingId unitId houseId loginName
     * 返回：ResultResponse<Boolean>
     */
    @POST(APP_HOUSE_CHECK_PHONE)
    Observable<ResultResponse<Boolean>> checkHousePhone(@QueryMap Map<String, String> params);

    String APP_HOUSE_CHECK_PHONE = BASE_URL + "/app/mine/house/checkOwnerHousePhone";

    /**
     * 删除业主房屋
     * 方法：GET
     * 参数：id
     * 返回：ResultResponse<Boolean>
     */
    @GET(APP_DELETE_HOUSE)
    Observable<ResultResponse<Boolean>> deleteMyHouse(@Query("id") String id);

    /**
     * Deletion is sent as a GET with one query value; deleteMyHouse("5") requests this path with
     * id=5.
     */
    String APP_DELETE_HOUSE = BASE_URL + "/app/mine/house/deleteMyHouse";

    /**
     * 添加房屋
     * 方法：POST
     * 参数：userName mobile users houseId communityName：小区 villageName：小区下小区 buildingName：楼栋 unitName：楼栋下单位 houseName：楼栋下房屋名称 houseRelation：房屋关系 isMain：用户是否为户主 recevieCompany：使用单元
     * 返回：ResultResponse<String>
     */
    @POST(APP_ADD_HOUSE)
    Observable<ResultResponse<String>> addHouse(@QueryMap Map<String, String> params);

    /**
     * Every map entry, including the names of each drill-down level, becomes a URL query
     * parameter, so long names lengthen the URL rather than a body.
     */
    String APP_ADD_HOUSE = BASE_URL + "/app/mine/house/addUserHouse";

    /**
     * 获取小区故障类型
     * 方法：GET
     * 参数：
     * 返回：ResultResponse<ArrayList<MyHouseBean>>
     */
    @GET(APP_TYPE_REPAIR)
    Observable<ResultResponse<ArrayList<MyHouseBean>>> getRepairType();

    /**
     * Repair types arrive in the same MyHouseBean shape as the house lists.
     */
    String APP_TYPE_REPAIR = BASE_URL + "/app/villageRepair/getRepairType";

    /**
     * 获取小区文件信息
     * 方法：GET
     * 参数：
     * 返回：ResultResponse<ArrayList<MyHouseBean>>
     */
    @GET(APP_VILLAGE_REPAIR)
    Observable<ResultResponse<ArrayList<MyHouseBean>>> getRepairVillage();

    /**
     * Parameterless GET for repair file information, returned as MyHouseBean items.
     */
    String APP_VILLAGE_REPAIR = BASE_URL + "/app/villageRepair/getRepairVillage";

    /**
     * 提交小区报修
     * 方法：POST
     * 参数：
     * 1.typeId 故障类型id 2. fileType 选中文件类型
     * 3.files 故障照片 4.mobile 手机号 5.describe故障描述
     * 6.location故障位置 7.longitude故障经度8.latitude 故障纬度
     * 返回：ResultResponse<String>
     */
    @POST(APP_SUBMIT_REPAIR)
    Observable<ResultResponse<String>> repairSubmit(@Body MultipartBody multipartBody);

    /**
     * The MultipartBody is the whole request body, so the caller builds the text fields and photo
     * parts itself; no annotation adds any of them.
     */
    String APP_SUBMIT_REPAIR = BASE_URL + "/app/villageRepair/save";

    /**
     * 获取投诉设备信息
     * 方法：GET
     * 参数：
     * 返回：ResultResponse<ArrayList<MyHouseBean>>
     */
    @GET(APP_TYPE_COMPLAINT)
    Observable<ResultResponse<ArrayList<MyHouseBean>>> getComplaintType();

    /**
     * Complaint types also reuse the MyHouseBean model.
     */
    String APP_TYPE_COMPLAINT = BASE_URL + "/app/complaint/getComplaintType";

    /**
     * 提交小区投诉
     * 方法：POST
     * 参数：
     * 1.typeId 故障类型id 2. fileType 选中文件类型
     * 3.files 故障照片 4.mobile 手机号 5.describe故障描述
     * 6.location故障位置 7.longitude故障经度8.latitude 故障纬度
     * 返回：ResultResponse<String>
     */
    @POST(APP_SUBMIT_COMPLAINT)
    Observable<ResultResponse<String>> complaintSubmit(@Body MultipartBody multipartBody);

    /**
     * Same multipart shape as the repair submission; only the endpoint path differs.
     */
    String APP_SUBMIT_COMPLAINT = BASE_URL + "/app/complaint/save";

    /////========================登录注册重置密码===============================
    /**
     * APP登录
     * 方法：POST
     * 参数：loginName password visitToken
     * 返回：resultResponse<Map> accessToken refreshToken visitToken expiredTime
     */
    @POST(APP_LOGIN)
    Observable<ResultResponse<Map>> appLogin(@QueryMap Map<String, String> params);

    String APP_LOGIN = BASE_URL + "/app/login/login";

    /**
     * APP游客登录
     * 方法：POST
     * 参数：visitToken
     * 返回：resultResponse<Map> accessToken refreshToken visitToken expiredTime
     */
    @POST(APP_VISIT)
    Observable<ResultResponse<Map>> appVisit(@QueryMap Map<String, String> params);

    /**
     * Guest login takes only visitToken and yields the same token map as appLogin.
     */
    String APP_VISIT = BASE_URL + "/app/login/visit";

    /**
     * APP用户注册
     * 方法：POST
     * 参数：phone password verifyCode
     * 返回：resultResponse
     */
    @POST(APP_REGISTER)
    Observable<ResultResponse> appRegister(@QueryMap Map<String, String> params);

    /**
     * Raw ResultResponse with no type argument, so data arrives untyped and any reader must cast
     * it.
     */
    String APP_REGISTER = BASE_URL + "/app/login/saveVerifyUserName";

    /**
     * 获取注册验证码
     * 方法：POST
     * 参数：phone
     * 返回：resultResponse
     */
    @POST(APP_REGISTER_SMSCODE)
    Observable<ResultResponse> sendSMSCode(@QueryMap Map<String, String> params);

    /**
     * Registration code request. mineSendSMSCode posts the same phone parameter to a separate path
     * under /app/mine.
     */
    String APP_REGISTER_SMSCODE = BASE_URL + "/app/login/sendSMSCode";

    /**
     * 获取APP最新版本信息
     * 方法：POST
     * 参数：
     * 返回：resultResponse
     */
    @POST(APP_GET_VERSION)
    Observable<ResultResponse> getAppVersion();

    /**
     * POST with no parameters that yields an untyped ResultResponse.
     */
    String APP_GET_VERSION = BASE_URL + "/app/login/getAppVersion";


    //========================注销用户=========================
    /**
     * 注销用户
     * 方法：POST
     * 参数：
     * accessToken:登录用户的accessToken
     * password:登录用户的密码
     * 返回：ResultResponse<String>
     * msg：code为200是成功，其他都是失败
     */
    @POST("http://app.cityportal.example/api/userMag/delete")
    Observable<ResultResponse<String>> cancelUser(@QueryMap Map<String, String> params);

    //========================更改昵称=========================
    /**
     * 更改昵称
     * 方法：POST
     * 参数：
     * accessToken:登录用户的accessToken
     * nickName:登录用户的昵称
     * 返回：ResultResponse
     */
    @POST(APP_MINE_UPDATE_NICKNAME)
    Observable<ResultResponse> updateNickName(@QueryMap Map<String, String> params);

    /**
     * Per the notes, accessToken is passed as a map entry, separate from any Authorization header.
     */
    String APP_MINE_UPDATE_NICKNAME = BASE_URL + "/app/mine/updateNickName";

    //========================更改性别=========================
    /**
     * 更改性别
     * 方法：POST
     * 参数：
     * accessToken:登录用户的accessToken
     * sex:登录用户的性别（0 男 1女 2 未知，默认为2）
     * 返回：ResultResponse
     */
    @POST(APP_MINE_UPDATE_SEX)
    Observable<ResultResponse> updateSex(@QueryMap Map<String, String> params);

    /**
     * The sex value travels as a string; by the notes 0, 1 and 2 are the accepted codes, and 2 is
     * the default.
     */
    String APP_MINE_UPDATE_SEX = BASE_URL + "/app/mine/updateSex";

    //========================更改密码=========================
    /**
     * 更改密码
     * 方法：POST
     * 参数：
     * accessToken:登录用户的accessToken
     * password:登录用户的密码
     * 返回：ResultResponse
     * msg：code为200是成功，其他都是失败
     */
    @POST(APP_MINE_UPDATE_PASSWORD)
    Observable<ResultResponse> updatePassword(@QueryMap Map<String, String> params);

    /**
     * By the notes only code 200 means success, while SubscriberCallBack judges success by the msg
     * or success fields instead.
     */
    String APP_MINE_UPDATE_PASSWORD = BASE_URL + "/app/mine/updatePassword";

    //========================更改绑定手机=========================
    /**
     * 更改绑定手机
     * 方法：POST
     * 参数：
     * accessToken:登录用户的accessToken
     * phone:登录用户的电话
     * code:登录用户的验证码
     * 返回：ResultResponse
     */
    @POST(APP_MINE_MODIFY_BINDPHONE)
    Observable<ResultResponse> modifyBindPhone(@QueryMap Map<String, String> params);

    /**
     * Takes the phone together with the code sent to it, passed in the map as code.
     */
    String APP_MINE_MODIFY_BINDPHONE = BASE_URL + "/app/mine/modifyBindPhone";

    //========================发送验证码=========================
    /**
     * 发送验证码
     * 方法：POST
     * 参数：phone
     * 返回：ResultResponse
     */
    @POST(APP_MINE_SMSCODE)
    Observable<ResultResponse> mineSendSMSCode(@QueryMap Map<String, String> params);

    /**
     * Verification code for the mine section, on a different path from the registration code.
     */
    String APP_MINE_SMSCODE = BASE_URL + "/app/mine/sendSMSCode";

    //========================更改头像=========================
    /**
     * 更改头像
     * 方法：POST
     * 参数：
     * accessToken:登录用户的accessToken
     * avatar：头像地址
     * 返回：ResultResponse<String>
     */
    @POST(APP_EDITAVATAR)
    Observable<ResultResponse<String>> appEditAvatar(@QueryMap Map<String, String> params);

    /**
     * Takes the address of an image as a query value, not its bytes.
     */
    String APP_EDITAVATAR = BASE_URL + "/app/mine/editAvatar";

    //========================首页服务=========================
    /**
     * 获取首页推荐服务列表
     * 方法：GET
     * 参数：
     * 返回：ResultResponse<List<ServiceItemEntity>>
     */
    @GET(GET_HOME_SERVICE)
    Observable<ResultResponse<List<ServiceItemEntity>>> getHomeServiceList();

    /**
     * Recommended home-page services as ServiceItemEntity items.
     */
    String GET_HOME_SERVICE = BASE_URL + "/app/service/getIndexService";

    /**
     * 获取所有服务列表
     * 方法：GET
     * 参数：
     * 返回：ResultResponse<List<ServiceModel>>
     */
    @GET(GET_ALL_SERVICE)
    Observable<ResultResponse<List<ServiceModel>>> getAllServiceList();

    /**
     * Yields ServiceModel, a different element type from the home list above.
     */
    String GET_ALL_SERVICE = BASE_URL + "/app/service/getAllService";

    /**
     * 资讯频道
     * 方法：GET
     * 返回：NewsChannelResponse
     */
    @GET(GET_NEWS_CHANNEL)
    Observable<NewsChannelResponse> getNewsChannelList();

    /**
     * Channel list under /api, while most news paths sit under /app.
     */
    String GET_NEWS_CHANNEL = BASE_URL + "/api/news/getChannelList";

    /**
     * 资讯列表
     * 方法：GET
     * 参数：channelId 频道ID
     */
    @GET(GET_NEWS_LIST)
    Observable<MMNewsResponse> getNewsList(@Query("channelId") String channelId, @Query("pageSize") int pageSize, @Query("pageNumber") int pageNumber);

    /**
     * Paged by pageSize and pageNumber. getNewsList("3", 20, 2) sends
     * channelId=3&pageSize=20&pageNumber=2.
     */
    String GET_NEWS_LIST = BASE_URL + "/app/news/getList";

    /**
     * 资讯搜索
     * 方法：GET
     */
    @GET(GET_NEWS_SEARCH)
    Observable<MMNewsResponse> getNewsSearch(@Query("text") String text, @Query("pageSize") int pageSize, @Query("pageNumber") int pageNumber);

    /**
     * Retrofit URL-encodes the search text into the text query; paging works as in the channel
     * list.
     */
    String GET_NEWS_SEARCH = BASE_URL + "/app/news/elasticSearch";

    /**
     * 资讯详情
     * 方法：GET
     * 参数：id 资讯ID
     */
    @GET(GET_NEWS_DETAIL)
    Observable<ResultResponse<NewsDetail>> getNewsDetail(@Query("id") String id);

    /**
     * Detail keyed by id and wrapped in ResultResponse, unlike the list calls that return
     * MMNewsResponse.
     */
    String GET_NEWS_DETAIL = BASE_URL + "/app/news/getNewsDetail";

    /**
     * 资讯广告
     * 方法：GET
     * 返回：ResultResponse<List<BannerItem>>
     */
    @GET(GET_NEWS_BANNER)
    Observable<ResultResponse<List<BannerItem>>> getNewsBannerList();

    /**
     * Banner items for the news page, fetched from a path under /api.
     */
    String GET_NEWS_BANNER = BASE_URL + "/api/news/getBannerList";

    /**
     * 资讯服务列表
     * 方法：GET
     * 返回：ResultResponse<List<ServiceItemEntity>>
     */
    @GET(GET_NEWS_SERVICE)
    Observable<ResultResponse<List<ServiceItemEntity>>> getNewsServiceList();

    /**
     * News-page services reuse ServiceItemEntity, the type of the home service list.
     */
    String GET_NEWS_SERVICE = BASE_URL + "/api/news/getNewsServiceList";

    /**
     * 某条资讯评论列表
     * 方法：GET
     * 参数：id 资讯ID
     * pageSize 单页评论数
     * pageNumber 页数
     */
    @GET(GET_NEWS_COMMENT)
    Observable<CommentResponse> getNewsComment(@Query("id") String id, @Query("pageSize") int pageSize, @Query("pageNumber") int pageNumber);

    /**
     * Arguments here run id, pageSize, pageNumber, whereas getTopicComment takes pageNumber before
     * pageSize.
     */
    String GET_NEWS_COMMENT = BASE_URL + "/app/news/getCommentList";

    /**
     * 某条资讯提交评论
     */
    @POST(GET_NEWS_SUBMIT_COMMENT)
    Observable<ResultResponse<String>> submitNewsComment(@QueryMap Map<String, String> params);

    /**
     * Posts its map as query parameters to a path under /api, not under /app like the comment
     * list.
     */
    String GET_NEWS_SUBMIT_COMMENT = BASE_URL + "/api/newsComment/save";

    /**
     * 删除自己的某条资讯评论
     * 方法：POST
     * 参数：
     * news_id 资讯ID
     * comment_id 所需删除评论ID
     * 返回：ResultResponse<String>
     */
    @POST(DELETE_NEWS_COMMENT)
    Observable<ResultResponse<String>> deleteNewsComment(@Query("news_id") String news_id, @Query("comment_id") String comment_id);

    /**
     * Takes the news id and the comment id as two separate query values, news_id and comment_id.
     */
    String DELETE_NEWS_COMMENT = BASE_URL + "/app/news/deleteComment";

    /**
     * 资讯点赞
     */
    String LIKE_NEWS = BASE_URL + "/api/newsList/likeNews";

    /**
     * 取消资讯点赞
     * 方法：GET
     * 参数：
     * news_id 资讯ID
     * 返回：ResultResponse
     */
    String CANCEL_LIKE_NEWS = BASE_URL + "/api/newsList/cancelLikeNews";

    /**
     * 资讯点赞
     */
    @GET(LIKE_NEWS)
    Observable<ResultResponse> likeNews(@Query("news_id") String news_id);

    /**
     * 取消资讯点赞
     */
    @GET(CANCEL_LIKE_NEWS)
    Observable<ResultResponse> cancelLikeNews(@Query("news_id") String news_id);

    /**
     * 查询
     */
    String SELECT_LIKE_NEWS = BASE_URL + "/api/newsList/selectMeLike";

    /**
     * 查询是否点赞过资讯
     */
    @GET(SELECT_LIKE_NEWS)
    Observable<Boolean> selectLikeNews(@Query("news_id") String news_id);

    /**
     * 资讯评论点赞
     * 方法：GET
     * 参数：comment_id 评论id
     */
    @GET(LIKE_NEWSCOMMENT)
    Observable<ResultResponse<Boolean>> likeNewsComment(@Query("comment_id") String comment_id);


    /**
     * Path used by likeNewsComment, declared above it.
     */
    String LIKE_NEWSCOMMENT = BASE_URL + "/api/newsComment/commentLike";

    /**
     * Holds the same path as LIKE_NEWSCOMMENT, so both constants address one endpoint.
     */
    String CANCEL_LIKE_NEWSCOMMENT = BASE_URL + "/api/newsComment/commentLike";

    /**
     * 获取七牛上传token
     * 方法：POST
     * 参数：
     * 返回：ResultResponse<String>
     */
    @POST(GET_QINIU_UPLOAD_TOKEN)
    Observable<ResultResponse<String>> getQiniuUploadToken();

    /**
     * Yields the Qiniu upload token as a plain string inside ResultResponse.
     */
    String GET_QINIU_UPLOAD_TOKEN = BASE_URL + "/app/base/getUpLoadToken";

    /*----------------------------------------------浙里投---------------------------------------------*/
    /**
     * 资讯详情
     * 方法：GET
     * 参数：id 资讯ID
     */
    @GET(BASE_URL + "/app/news/bank/getNewsDetail")
    Observable<ResultResponse<NewsDetail>> getBankDetail(@Query("id") String id);

    /**
     * Map values are Objects; Retrofit turns each into its string form for the query, so a number
     * such as a page size can go in directly.
     */
    @POST(BASE_URL + "/app/news/bank/getList")
    Observable<MMNewsResponse> getBankListData(@QueryMap Map<String, Object> params);

    /*----------------------------------------------专题--------------------------------------*/
    /**
     * 获取专题分类
     * 方法：GET
     * 返回：TopicCategoryResponse
     */
    @GET(GET_TOPIC_CATEGORY)
    Observable<TopicCategoryResponse> getTopicCategoryList();

    /**
     * Topic categories come wrapped in TopicCategoryResponse.
     */
    String GET_TOPIC_CATEGORY = BASE_URL + "/app/topic/getTopicChannel";

    /**
     * 获取某个分类下专题列表
     * 方法：GET
     * 参数：group_id 分类id 分类id 不传则为所以分类
     * pageSize 单页面返回条目数
     * pageNumber 指定第几页
     * 返回：topicListResponse
     */
    @GET(GET_TOPIC_LIST)
    Observable<TopicResponse> getTopicList(@Query("group_id") String group_id, @Query("pageSize") int pageSize, @Query("pageNumber") int pageNumber);

    /**
     * group_id may be left out to list all categories. Retrofit drops a null query, so
     * getTopicList(null, 10, 1) sends only pageSize=10&pageNumber=1.
     */
    String GET_TOPIC_LIST = BASE_URL + "/app/topic/getList";

    /**
     * 获取单个专题详情
     * 方法：GET
     * 参数：id 专题id
     * 返回：ResultResponse<TopicDetail>
     */
    @GET(GET_TOPIC_DETAIL)
    Observable<ResultResponse<TopicDetail>> getTopicDetail(@Query("id") String id);

    String GET_TOPIC_DETAIL = BASE_URL + "/data?moduleName=topics&funName=detail";


    /**
     * 某个专题的评论列表
     * 方法：GET
     * 参数：topic_id 专题id pageNumber 页数 pageSize 单页评论数
     */
    @GET(GET_TOPIC_COMMENT)
    Observable<CommentResponse> getTopicComment(@Query("topic_id") String topic_id, @Query("pageNumber") int pageNumber, @Query("pageSize") int pageSize);

    /**
     * Topic comments take pageNumber before pageSize, the reverse of getNewsComment, so swapped
     * arguments request the wrong page without any error.
     */
    String GET_TOPIC_COMMENT = BASE_URL + "/app/topicComment/getList";

    /**
     * 点赞专题
     * 方法：GET
     * 参数：topic_id 专题id
     * 返回：baseResponse
     */
    @GET(LIKE_TOPIC)
    Observable<ResultResponse> likeTopic(@Query("topic_id") String topic_id);

    /**
     * 取消点赞
     * 方法：GET
     * 参数：topic_id 专题id
     * 返回：baseResponse
     */
    @GET(CANCEL_LIKE_TOPIC)
    Observable<ResultResponse> cancelLikeTopic(@Query("topic_id") String topic_id);

    /**
     * 专题点赞
     * 方法：GET
     * 参数：topic_id 专题id
     * 返回：baseResponse
     */
    String LIKE_TOPIC = BASE_URL + "/app/topic/likeTopic";

    /**
     * 取消点赞
     * 方法：GET
     * 参数：topic_id 专题id
     * 返回：baseResponse
     */
    String CANCEL_LIKE_TOPIC = BASE_URL + "/app/topic/cancelLikeTopic";

    /**
     * 查询是否点赞过
     * 方法：GET
     * 参数：topic_id 专题id
     * 返回：Boolean
     */
    String SELECT_LIKE_TOPIC = BASE_URL + "/app/topic/selectLikeTopic";

    /**
     * 查询是否点赞过专题
     * 方法：GET
     */
    @GET(SELECT_LIKE_TOPIC)
    Observable<Boolean> selectLikeTopic(@Query("topic_id") String topic_id);

    /**
     * 专题提交评论
     * 方法：POST
     * 参数：topicId 专题id
     * content 评论内容
     */
    @POST(TOPIC_SUBMIT_COMMENT)
    Observable<ResultResponse<String>> submitTopicComment(@QueryMap Map<String, String> params);

    /**
     * By the method notes the map carries topicId and content, both sent in the query string.
     */
    String TOPIC_SUBMIT_COMMENT = BASE_URL + "/app/topicComment/save";

    /**
     * 专题删除评论
     * 方法：POST
     * 参数：id 评论id
     */
    @POST(TOPIC_SUBMIT_COMMENT_DELETE)
    Observable<ResultResponse<String>> deleteTopicComment(@Query("id") String id);

    /**
     * Deletes a comment by its own id, not by topic id.
     */
    String TOPIC_SUBMIT_COMMENT_DELETE = BASE_URL + "/app/topicComment/delete";

    /**
     * 发布专题
     * 方法：POST
     */
    @POST(TOPIC_PUBLISH)
    Observable<ResultResponse<String>> topicPublish(@Body MultipartBody multipartBody);

    /**
     * Publishing sends a caller-built MultipartBody, like the repair and complaint submissions.
     */
    String TOPIC_PUBLISH = BASE_URL + "/app/topic/publishTopic";

    /**
     * 专题删除
     * 方法：POST
     * 参数：id 专题id
     */
    @POST(TOPIC_DELETE)
    Observable<ResultResponse<String>> deleteTopic(@Query("id") String id);

    /**
     * Deletes a whole topic by its id, using POST.
     */
    String TOPIC_DELETE = BASE_URL + "/app/topic/delete";

    /**
     * 点赞专题的评论
     * 方法：GET
     * 参数：comment_id 评论id
     * 返回：ResultResponse<Boolean>
     */
    @GET(LIKE_TOPICCOMMENT)
    Observable<ResultResponse<Boolean>> likeTopicComment(@Query("comment_id") String comment_id);

    /**
     * Like likeNewsComment, it yields a Boolean wrapped in ResultResponse.
     */
    String LIKE_TOPICCOMMENT = BASE_URL + "/app/topicComment/likeTopicComment";

    /*--------------------------------------视频解析---------------------------------------*/

    /**
     * 获取视频页面内容
     *
     * @param urlString 页面地址
     */
    @GET
    Observable<String> getVideoHtml(@Url String urlString);

    /**
     * An absolute address in the annotation overrides the base URL. The page URL and a hash go as
     * query values, and the reply maps to VideoPathResponse.
     */
    @POST("https://www.parsevideo.com/api.php")
    Observable<VideoPathResponse> parseVideo(@Query("url") String videoUrl, @Query("hash") String hash);

    @GET
    Observable<ResultResponse<VideoModel>> getVideoData(@Url String url);

    /*---------------------------------获取评论列表--------------------------------------*/
    @GET("")
    Observable<CommentResponse> getComment(@Query("group_id") String groupId, @Query("item_id") String itemId, @Query("offset") String offset, @Query("count") String count);
}
