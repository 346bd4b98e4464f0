/*
 * Connects the share framework to the Kakao SDK for login, profile lookup and KakaoStory posting.
 * onCreate must run first: it stores the app id, builds the redirect URI, creates the preference
 * store and initialises the SDK session. authorize obtains an authorization code, swaps it for
 * tokens on a background thread and saves them in kakaoSharepreference. share and getPlatformInfo
 * run authorize when the stored auth is not valid and continue from its completion callback.
 * Before calling KakaoStory they copy the stored tokens into the current Session through setToken.
 */
package com.umeng.socialize.handler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.kakao.auth.ApprovalType;
import com.kakao.auth.AuthType;
import com.kakao.auth.IApplicationConfig;
import com.kakao.auth.KakaoAdapter;
import com.kakao.auth.KakaoSDK;
import com.kakao.auth.Session;
import com.kakao.auth.api.AuthApi;
import com.kakao.auth.authorization.AuthorizationResult;
import com.kakao.auth.authorization.Authorizer;
import com.kakao.auth.authorization.accesstoken.AccessToken;
import com.kakao.auth.authorization.authcode.AuthCodeRequest;
import com.kakao.auth.authorization.authcode.AuthorizationCode;
import com.kakao.auth.authorization.authcode.GetterAuthCode;
import com.kakao.kakaostory.KakaoStoryService;
import com.kakao.kakaostory.callback.StoryResponseCallback;
import com.kakao.kakaostory.request.PostRequest;
import com.kakao.kakaostory.response.ProfileResponse;
import com.kakao.kakaostory.response.model.MyStoryInfo;
import com.kakao.network.ErrorResult;
import com.kakao.network.exception.ResponseStatusError;
import com.kakao.util.KakaoParameterException;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.UmengErrorCode;
import com.umeng.socialize.common.QueuedWork;
import com.umeng.socialize.media.KakaoShareContent;
import com.umeng.socialize.media.KakaoSharepreference;
import com.umeng.socialize.utils.DeviceConfig;
import com.umeng.socialize.utils.Log;
import com.umeng.socialize.utils.SocializeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UMKakaoHandler extends UMSSOHandler {
	protected String VERSION = "6.4.5";
	/**
	 * Holds the code getter made by the latest authorize call. Each call replaces it and also
	 * registers it on the current Session.
	 */
	private GetterAuthCode getterAuthCode;
	/**
	 * Stores the auth data committed after a successful token exchange. Validity checks read it,
	 * and so do setToken and the profile result.
	 */
	KakaoSharepreference kakaoSharepreference;
	public PlatformConfig.APPIDPlatform config = null;
	public static final String REDIRECT_URL_PREFIX = "kakao";
	public static final String REDIRECT_URL_POSTFIX = "://oauth";
	private String redirectUri;

	public void onCreate(Context context, PlatformConfig.Platform config) {
		super.onCreate(context, config);
		this.config = (PlatformConfig.APPIDPlatform) config;
		Log.um(config.getName() + " version:" + VERSION);

		// Uses the application context and the platform name, so the store does not hold on to an
		// activity.
		this.kakaoSharepreference = new KakaoSharepreference(context.getApplicationContext(), this.config.getName().toString());

		this.redirectUri = REDIRECT_URL_PREFIX + this.config.appId + REDIRECT_URL_POSTFIX;
		// The adapter reads the top activity from mWeakAct each time it is asked, so the SDK sees
		// the current activity, or null once the reference is cleared.
		KakaoSDK.init(new KakaoAdapter() {
			public IApplicationConfig getApplicationConfig() {
				return new IApplicationConfig() {
					@Override
					public Activity getTopActivity() {
						return mWeakAct.get();
					}

					@Override
					public Context getApplicationContext() {
						return getContext().getApplicationContext();
					}
				};
			}
		});
		// The app key is set on the current Session after init. authorize, onActivityResult and
		// setToken later use this Session.
		Session currentSession = Session.getCurrentSession();
		currentSession.setAppKey(((PlatformConfig.APPIDPlatform) config).appId);

	}

	public boolean isAuthorize() {
		return kakaoSharepreference.isAuthValid();
	}

	/**
	 * Results arrive only through the listener; the return value is false on every path. If the
	 * KakaoTalk package is missing, the app market is opened and NotInstall is reported on the
	 * main thread. Without valid auth, authorize runs and its onComplete calls share again with
	 * the same content and listener.
	 */
	public boolean share(final ShareContent content, final UMShareListener listener) {
		if (!isInstall(getConfig())) {
			try {
				// A failure to open the market is only printed; the NotInstall error is still
				// delivered.
				SocializeUtils.openApplicationMarket(mWeakAct.get(), "com.kakao.talk");
			} catch (Exception e) {
				e.printStackTrace();
			}
			QueuedWork.runInMain(new Runnable() {
				@Override
				public void run() {
					listener.onError(getConfig().getName(), new Throwable(UmengErrorCode.NotInstall.getMessage()));
				}
			});
			return false;
		} else {
			if (!kakaoSharepreference.isAuthValid()) {
				this.authorize(new UMAuthListener() {
					@Override
					public void onStart(SHARE_MEDIA platform) {

					}

					@Override
					public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
						share(content, listener);
					}

					@Override
					public void onError(SHARE_MEDIA platform, int action, Throwable t) {
						listener.onError(platform, t);
					}

					@Override
					public void onCancel(SHARE_MEDIA platform, int action) {
						listener.onCancel(platform);
					}
				});
			} else {
				KakaoShareContent kakaoshareContent = new KakaoShareContent(content);
				this.shareTo(kakaoshareContent, listener);
			}
			return false;
		}

	}

	/**
	 * The config argument is not read; the check uses only the package name.
	 */
	private boolean isInstall(PlatformConfig.Platform config) {
		return DeviceConfig.isAppInstalled("com.kakao.talk", getContext());
	}

	public boolean isSupportAuth() {
		return true;
	}

	/**
	 * Talk login wins over Story login when both options are set; with neither set, account login
	 * is used.
	 */
	public void authorize(final UMAuthListener listener) {
		AuthType authType = AuthType.KAKAO_ACCOUNT;
		if (getShareConfig().isKakaoAuthWithTalk()) {
			authType = AuthType.KAKAO_TALK;
		} else {
			if (getShareConfig().isKakaoAuthWithStory()) {
				authType = AuthType.KAKAO_STORY;
			}
		}
		// 注册授权码获取方式
		AuthCodeRequest request = new AuthCodeRequest(mWeakAct.get(), config.appId, redirectUri);

		// The INDIVIDUAL approval type sent here is sent again in the token exchange in call.
		request.putExtraParam("approval_type", ApprovalType.INDIVIDUAL.toString());
		getterAuthCode = GetterAuthCode.newInstance(request, authType, mWeakAct.get());
		// The Session that holds this getter is the one that onActivityResult feeds with activity
		// results.
		Session.getCurrentSession().setGetterAuthCode(getterAuthCode);
		getterAuthCode.setOnAuthorizationListener(new Authorizer.OnAuthorizationListener() {
			@Override
			public void onAuthorizationCompletion(AuthorizationResult authorizationResult) {
				// The code is parsed from the redirected URI. It is exchanged on a background
				// thread, because call blocks on a network request, and the outcome is passed back
				// to the listener on the main thread.
				if (authorizationResult.isSuccess()) {
					final AuthorizationCode code = AuthorizationCode.createFromRedirectedUri(authorizationResult.getRedirectUri());
					QueuedWork.runInBack(new Runnable() {
						@Override
						public void run() {
							try {
								final AuthorizationResult result = call(code.getAuthorizationCode());
								QueuedWork.runInMain(new Runnable() {
									@Override
									public void run() {
										if (result.isSuccess()) {
											Map<String, String> info = new HashMap<String, String>();
											// The uid entry holds the authorization code itself.
											// Tokens are stored under both snake_case and
											// camelCase keys, and this same map is committed to
											// the store and handed to the listener.
											info.put("uid", code.getAuthorizationCode());
											info.put("access_token", result.getAccessToken().getAccessToken());
											info.put("refresh_token", result.getAccessToken().getRefreshToken());
											// expires_in is the remaining access-token lifetime
											// reported by the SDK, stored as a string.
											info.put("expires_in", String.valueOf(result.getAccessToken().getRemainedExpiresInAccessTokenTime()));
											// 回调给外面使用
											info.put("accessToken", result.getAccessToken().getAccessToken());
											info.put("refreshToken", result.getAccessToken().getRefreshToken());
											info.put("expiration", String.valueOf(result.getAccessToken().getRemainedExpiresInAccessTokenTime()));
											kakaoSharepreference.setAuthData(info).commit();
											listener.onComplete(SHARE_MEDIA.KAKAO, 0, info);
										} else {
											// Auth callbacks use action 0. A failed exchange is
											// reported as cancel, as an error with the result
											// message, or as an error with a fixed text when
											// neither flag is set.
											if (result.isCanceled()) {
												listener.onCancel(SHARE_MEDIA.KAKAO, 0);
											} else if (result.isError()) {
												listener.onError(SHARE_MEDIA.KAKAO, 0, new Throwable(UmengErrorCode.AuthorizeFailed.getMessage() + result.getResultMessage()));
											} else {
												listener.onError(SHARE_MEDIA.KAKAO, 0, new Throwable(UmengErrorCode.AuthorizeFailed.getMessage() + "unkonw error"));
											}
										}
									}
								});

							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}, false);
				} else {
					// The code step failed before any exchange. Cancel maps to onCancel, error to
					// AuthorizeFailed plus the SDK message, and anything else to UnKnowCode.
					if (authorizationResult.isCanceled()) {
						listener.onCancel(SHARE_MEDIA.KAKAO, 0);
					} else if (authorizationResult.isError()) {
						listener.onError(SHARE_MEDIA.KAKAO, 0, new Throwable(UmengErrorCode.AuthorizeFailed.getMessage() + authorizationResult.getResultMessage()));
					} else {
						listener.onError(SHARE_MEDIA.KAKAO, 0, new Throwable(UmengErrorCode.UnKnowCode.getMessage()));
					}
				}
			}
		});
		getterAuthCode.start();
	}

	/**
	 * Blocking token exchange that turns errors into failed results instead of throwing. HTTP 400
	 * or 401 gives an OAuth error result, any other status gives an access-token error result, and
	 * other exceptions give an access-token error result carrying their message. For example, a
	 * 401 yields createAccessTokenOAuthErrorResult, so the caller's isError branch runs.
	 */
	public AuthorizationResult call(String authCode) throws Exception {
		try {
			AuthorizationResult result;
			try {
				result = AuthApi.requestAccessToken(mWeakAct.get(), config.appId, redirectUri, authCode, null, ApprovalType.INDIVIDUAL.toString());
			} catch (ResponseStatusError e) {
				switch (e.getHttpStatusCode()) {
				case 400:
				case 401:
					result = AuthorizationResult.createAccessTokenOAuthErrorResult(e.getErrorMsg());
					break;

				default:
					result = AuthorizationResult.createAccessTokenErrorResult(e.getErrorMsg());
					break;
				}
			} catch (Exception e) {
				result = AuthorizationResult.createAccessTokenErrorResult(e.getMessage());
			}
			return result;
		} catch (Throwable e) {
			throw e;
		}
	}

	/**
	 * Clears the stored auth and reports action 1 on the main thread. The store is null only if
	 * onCreate has not run, and that case is reported as an error.
	 */
	public void deleteAuth(final UMAuthListener listener) {
		if (this.kakaoSharepreference != null) {
			this.kakaoSharepreference.delete();
			QueuedWork.runInMain(new Runnable() {
				@Override
				public void run() {
					listener.onComplete(SHARE_MEDIA.KAKAO, 1, null);
				}
			});

		} else {
			QueuedWork.runInMain(new Runnable() {
				@Override
				public void run() {
					listener.onError(SHARE_MEDIA.KAKAO, 1, new Throwable("kakaoSharepreference = null"));
				}
			});
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Passes activity results to the Session that holds the getter registered in authorize.
		Session.getCurrentSession().handleActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Builds the Session access token from the stored tokens. getmTTL is read as epoch
	 * milliseconds and used for both date arguments. The later KakaoStory requests rely on this
	 * token.
	 */
	private void setToken() {
		Session.getCurrentSession().setAccessToken(
				new AccessToken(kakaoSharepreference.getmAccesstoken(), kakaoSharepreference.getmRefreshtoken(), new Date(kakaoSharepreference.getmTTL()),
						new Date(kakaoSharepreference.getmTTL())));
	}

	/**
	 * Same authorize-then-continue pattern as share. Auth failures and cancels are reported again
	 * with action 2, the platform-info action.
	 */
	public void getPlatformInfo(final UMAuthListener listener) {

		if (!kakaoSharepreference.isAuthValid()) {
			this.authorize(new UMAuthListener() {
				@Override
				public void onStart(SHARE_MEDIA platform) {

				}

				@Override
				public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
					// 授权成功 做登录回调
					fetchUserInfo(listener);
				}

				@Override
				public void onError(SHARE_MEDIA platform, int action, Throwable t) {
					listener.onError(platform, 2, t);
				}

				@Override
				public void onCancel(SHARE_MEDIA platform, int action) {
					listener.onCancel(platform, 2);
				}
			});
		} else {
			fetchUserInfo(listener);
		}

	}

	/**
	 * Loads the token into the Session, then requests the KakaoStory profile. Each failure
	 * callback sends RequestForUserProfileFailed plus a reason with action 2.
	 */
	final void fetchUserInfo(final UMAuthListener listener) {
		setToken();
		KakaoStoryService.requestProfile(new StoryResponseCallback<ProfileResponse>() {
			@Override
			public void onSessionClosed(ErrorResult errorResult) {
				listener.onError(SHARE_MEDIA.KAKAO, 2, new Throwable(UmengErrorCode.RequestForUserProfileFailed.getMessage() + errorResult.getErrorMessage()));
			}

			@Override
			public void onNotSignedUp() {
				listener.onError(SHARE_MEDIA.KAKAO, 2, new Throwable(UmengErrorCode.RequestForUserProfileFailed.getMessage() + "onNotSignedUp"));
			}

			@Override
			public void onNotKakaoStoryUser() {
				listener.onError(SHARE_MEDIA.KAKAO, 2, new Throwable(UmengErrorCode.RequestForUserProfileFailed.getMessage() + "not KakaoStory user"));
			}

			@Override
			public void onSuccess(ProfileResponse result) {
				Map<String, String> kakaoMeta = new HashMap<String, String>();
				// The nickname is stored under both screen_name and name, and the image URL under
				// both profile_image_url and iconurl.
				kakaoMeta.put("screen_name", result.getNickName());
				kakaoMeta.put("profile_image_url", result.getProfileImageURL());
				kakaoMeta.put("name", result.getNickName());
				kakaoMeta.put("iconurl", result.getProfileImageURL());

				// The token fields come from the store, not the profile response. uid is whatever
				// authorize saved, which is the authorization code.
				if (kakaoSharepreference != null) {
					kakaoMeta.put("uid", kakaoSharepreference.getUID());
					kakaoMeta.put("accessToken", kakaoSharepreference.getmAccesstoken());
					kakaoMeta.put("expiration", kakaoSharepreference.getmTTL() + "");
					kakaoMeta.put("refreshToken", kakaoSharepreference.getmRefreshtoken());
				}
				listener.onComplete(SHARE_MEDIA.KAKAO, 2, kakaoMeta);
			}

			@Override
			public void onFailure(ErrorResult errorResult) {
				listener.onError(SHARE_MEDIA.KAKAO, 2, new Throwable(UmengErrorCode.RequestForUserProfileFailed.getMessage() + errorResult.getErrorMessage()));
			}
		});
	}

	@Override
	public int getRequestCode() {
		return 5670;
	}

	public boolean isInstall() {
		return isInstall(getConfig());
	}

	/**
	 * Chooses the post type from the content style and always returns false; the outcome reaches
	 * the listener through the callback. A KakaoParameterException thrown while building a request
	 * is reported on the main thread as ShareFailed plus its message.
	 */
	public boolean shareTo(final KakaoShareContent content, final UMShareListener listener) {
		StoryResponseCallback<MyStoryInfo> callback = new StoryResponseCallback<MyStoryInfo>() {

			@Override
			public void onSuccess(MyStoryInfo result) {
				listener.onResult(SHARE_MEDIA.KAKAO);
			}

			@Override
			public void onSessionClosed(ErrorResult errorResult) {
				listener.onError(SHARE_MEDIA.KAKAO, new Throwable(UmengErrorCode.ShareFailed.getMessage() + errorResult.getErrorMessage()));
			}

			@Override
			public void onNotSignedUp() {
				listener.onError(SHARE_MEDIA.KAKAO, new Throwable(UmengErrorCode.ShareFailed.getMessage() + "onNotSignedUp"));
			}

			@Override
			public void onNotKakaoStoryUser() {
				listener.onError(SHARE_MEDIA.KAKAO, new Throwable(UmengErrorCode.ShareFailed.getMessage() + "onNotKakaoStoryUser"));
			}
		};
		// Must come before the post requests below, so they run with the stored tokens.
		setToken();
		// 图片类型
		if (content.getmStyle() == 2) {
			// Style 2 posts one photo: the content image converted to a file, with the content
			// text.
			List<File> list = new ArrayList<File>();
			list.add(content.getImage().asFileImage());
			try {
				KakaoStoryService.requestPostPhoto(callback, list, content.getText(), PostRequest.StoryPermission.PUBLIC, true, "111", "111", "111", "111");
			} catch (final KakaoParameterException e) {
				QueuedWork.runInMain(new Runnable() {
					@Override
					public void run() {
						listener.onError(SHARE_MEDIA.KAKAO, new Throwable(UmengErrorCode.ShareFailed.getMessage() + e.getMessage()));
					}
				});
				e.printStackTrace();
			}
		} else if (content.getmStyle() == 16 || content.getmStyle() == 8
				|| content.getmStyle() == 4) {
			try {
				KakaoStoryService.requestPostLink(callback, content.getBaseMediaObject().toUrl(), content.getBaseMediaObject().getDescription(), PostRequest.StoryPermission.PUBLIC, true,
						"11", "11", "11", "11");
			} catch (final KakaoParameterException e) {
				QueuedWork.runInMain(new Runnable() {
					@Override
					public void run() {
						listener.onError(SHARE_MEDIA.KAKAO, new Throwable(UmengErrorCode.ShareFailed.getMessage() + e.getMessage()));
					}
				});
			}
		} else {
			// Any other style posts the content text as a note.
			try {
				KakaoStoryService.requestPostNote(callback, content.getText(), PostRequest.StoryPermission.PUBLIC, true, "1111", "1111", "22222", "22222");
			} catch (final KakaoParameterException e) {
				QueuedWork.runInMain(new Runnable() {
					@Override
					public void run() {
						listener.onError(SHARE_MEDIA.KAKAO, new Throwable(UmengErrorCode.ShareFailed.getMessage() + e.getMessage()));
					}
				});
			}
		}
		return false;
	}

}
