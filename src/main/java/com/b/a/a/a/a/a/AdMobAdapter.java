/*
 * Connects the Google Mobile Ads SDK to the ActivityHolder channel model for rewarded video,
 * interstitial and banner ads. Each load method reads its ids from AdConfigStore, initializes
 * MobileAds on first use, and then either disables that ad type or builds the SDK object and its
 * listener. Listener callbacks turn SDK events into the base class notify calls and, for some
 * error codes, post delayed retries. Reloads, banner creation and banner refreshes are posted as
 * numbered messages to one Handler on the main looper.
 */
package com.b.a.a.a.a.a;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.FrameLayout;

import com.b.a.a.Logger;
import com.b.a.a.a.ContextProvider;
import com.synovan.sdk.core.ads.channel.ActivityHolder;
import com.synovan.sdk.core.ads.channel.AdChannel;
import com.synovan.sdk.core.ads.channel.AdDispatcher;
import com.synovan.sdk.core.ads.group.ChannelGroup.AdType;
import com.sdk.ad.core.module.util.AdConfigStore;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

/**
 * Singleton: the constructor is private and the one instance comes from getInstance.
 */
public class AdMobAdapter extends ActivityHolder {
	/**
	 * Each SDK object stays null until its load method finds a configured unit id; isReady and the
	 * request helpers check for null before using it.
	 */
	private static InterstitialAd interstitialAd;
	private RewardedVideoAd rewardedVideoAd;
	private static AdMobAdapter _instance = null;

	private AdMobAdapter() {
	}

	public static AdMobAdapter getInstance() {
		if (_instance == null) {
			_instance = new AdMobAdapter();
		}
		return _instance;
	}

	/**
	 * An empty string means the id has not been read or is not configured. Each load method reads
	 * its id only while the field is empty, so a later call does not build a second SDK object.
	 * destroy resets bannerAdUnitId so the banner can be built again.
	 */
	private String adMobAppId = "", videoAdUnitId = "", interstitialAdUnitId = "", bannerAdUnitId = "";

	@Override
	public void loadVideo() {
		super.loadVideo();
		if ("".equals(adMobAppId)) {
			adMobAppId = AdConfigStore.getConfigValue("admobId", "");
			MobileAds.initialize(ContextProvider.getContext(), adMobAppId);
		}
		if ("".equals(adMobAppId)) {
			Logger.log("[InitAd]AdMob 插屏没有配置cha.chg");
			setEnabled(AdType.Video, false);
		} else {
			if ("".equals(videoAdUnitId)) {
				videoAdUnitId = AdConfigStore.getConfigValue("admobVideo", "");
				if ("".equals(videoAdUnitId)) {
					Logger.log("[InitAd]AdMob 视频没有配置cha.chg");
					setEnabled(AdType.Video, false);
				} else {
					Logger.log("AdMob 视频开始初始化 :" + videoAdUnitId);
					rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(ContextProvider.getContext());
					rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
						@Override
						public void onRewardedVideoAdLoaded() {
							Logger.log("AdMobVideo onRewardedVideoAdLoaded");
							notifyLoaded(AdType.Video, "admob");
						}

						@Override
						public void onRewardedVideoAdOpened() {
							Logger.log("AdMobVideo onRewardedVideoAdOpened");
							notifyOpened(AdType.Video);
							notifyShown(AdType.Video, "admob");
						}

						@Override
						public void onRewardedVideoStarted() {
							Logger.log("AdMobVideo onRewardedVideoStarted");
						}

						@Override
						public void onRewardedVideoAdClosed() {
							Logger.log("AdMobVideo onRewardedVideoAdClosed");
							notifyClosed(AdType.Video);
							// Message 2 preloads the next video through requestRewardedVideo once
							// this one is closed.
							getHandler().sendEmptyMessage(2);
						}

						@Override
						public void onRewarded(RewardItem rewardItem) {
							Logger.log("AdMobVideo onRewarded :" + rewardItem.getType() + " , " + rewardItem.getAmount());
							notifyDone(AdType.Video);
							notifyReward(AdType.Video, "admob");
						}

						@Override
						public void onRewardedVideoAdLeftApplication() {
							Logger.log("AdMobVideo onRewardedVideoAdLeftApplication");
						}

						@Override
						public void onRewardedVideoAdFailedToLoad(int errorCode) {
							Logger.log("AdMobVideo onRewardedVideoAdFailedToLoad : " + errorCode);
							// Code 3 is reported as no-fill, and any other code as a failure with
							// the code as text; the failure code is reported in both cases.
							if (errorCode == 3) {
								notifyNoFill(AdType.Video);
							} else {
								notifyFailure(AdType.Video, errorCode + "");
							}
							notifyFailureCode(AdType.Video, "admob", errorCode);
							// Only codes 0, 2 and 3 are retried, 60 seconds later, and only while
							// the Video failure count is below 3. Any other code gets no retry
							// from here.
							if (errorCode == 2 || errorCode == 0 || errorCode == 3) {
								ActivityHolder.RetryInfo info=getFailureInfo(AdType.Video);
								if(info.count< 3){
								getHandler().sendEmptyMessageDelayed(2, 60000L);
								}
							}
						}

						@Override
						public void onRewardedVideoCompleted() {
							Logger.log("AdMobVideo onRewardedVideoCompleted");
						}
					});
					AdRequest request = new AdRequest.Builder().build();
					rewardedVideoAd.loadAd(videoAdUnitId, request);
				}
			}
		}
	}


	@Override
	public void loadInterstitial() {
		super.loadInterstitial();
		if ("".equals(adMobAppId)) {
			adMobAppId = AdConfigStore.getConfigValue("admobId", "");
			MobileAds.initialize(ContextProvider.getContext(), adMobAppId);
		}
		if ("".equals(adMobAppId)) {
			Logger.log("[InitAd]AdMob 插屏没有配置cha.chg");
			setEnabled(AdType.AD, false);
		} else {
			if ("".equals(interstitialAdUnitId)) {
				interstitialAdUnitId = AdConfigStore.getConfigValue("admobAd", "");
				Logger.log("AdMob 插屏开始初始化 :" + interstitialAdUnitId);
				if ("".equals(interstitialAdUnitId)) {
					Logger.log("[InitAd]AdMob 插屏没有配置cha.chg");
					setEnabled(AdType.AD, false);
				} else {
					interstitialAd = new InterstitialAd(ContextProvider.getContext());
					interstitialAd.setAdUnitId(interstitialAdUnitId);
					interstitialAd.setAdListener(new AdListener() {
						@Override
						public void onAdClosed() {
							super.onAdClosed();
							Logger.log(getNetwork().GetName() + " : onAdClosed");
							// The next interstitial load is queued before listeners hear that this
							// one is done and closed.
							getHandler().sendEmptyMessage(1);
							notifyDone(AdType.AD);
							notifyClosed(AdType.AD);
						}

						@Override
						public void onAdFailedToLoad(int errorCode) {
							super.onAdFailedToLoad(errorCode);
							Logger.log(getNetwork().GetName() + " : onAdFailedToLoad : " + errorCode);
							notifyFailure(AdType.AD, errorCode + "");
							// For code 1, the app id and unit id are sent joined by a comma, for
							// example "appId,unitId".
							if (errorCode == 1) {
								notifyFailureDetail(AdType.AD, "admob", errorCode, adMobAppId + "," + interstitialAdUnitId);
							} else {
								notifyFailureCode(AdType.AD, "admob", errorCode);
							}
							// Codes 0, 2 and 3 retry after 60 s while the count is below 3. When
							// the count is exactly 2, the dispatcher is also asked to schedule
							// video and banner. Any other code asks for that at once, with no
							// retry.
							if (errorCode == 2 || errorCode == 0 || errorCode == 3) {
								ActivityHolder.RetryInfo info=getFailureInfo(AdType.AD);
								if(info.count< 3){
									getHandler().sendEmptyMessageDelayed(1,60000L);
								}
								if (info.count == 2) {
									AdDispatcher.scheduleVideoAndBanner();
								}
							} else {
								AdDispatcher.scheduleVideoAndBanner();
							}
						}

						@Override
						public void onAdLeftApplication() {
							Logger.log(getNetwork().GetName() + " : onAdLeftApplication");
							notifyClicked(AdType.AD, "admob");
							super.onAdLeftApplication();
						}

						@Override
						public void onAdLoaded() {
							Logger.log(getNetwork().GetName() + " : onAdLoaded");
							super.onAdLoaded();
							notifyLoaded(AdType.AD, "admob");
						}

						@Override
						public void onAdOpened() {
							Logger.log(getNetwork().GetName() + " : onAdOpened");
							super.onAdOpened();
							notifyOpened(AdType.AD);
							notifyShown(AdType.AD, "admob");
						}

						@Override
						public void onAdClicked() {
							notifyClicked(AdType.AD, "admob");
						}
					});
					AdRequest adRequest = new AdRequest.Builder().build();
					interstitialAd.loadAd(adRequest);
				}
			}
		}
	}

	@Override
	public void loadBanner() {
		super.loadBanner();
		if ("".equals(adMobAppId)) {
			adMobAppId = AdConfigStore.getConfigValue("admobId", "");
			MobileAds.initialize(ContextProvider.getContext(), adMobAppId);
		}
		if ("".equals(adMobAppId)) {
			Logger.log("[InitAd]AdMob 插屏没有配置cha.chg");
			setEnabled(AdType.Banner, false);
		} else {
			if ("".equals(bannerAdUnitId)) {
				bannerAdUnitId = AdConfigStore.getConfigValue("admobBanner", "");
				Logger.log("AdMob Banner开始初始化 :" + bannerAdUnitId);
				if ("".equals(bannerAdUnitId)) {
					Logger.log("[InitAd]AdMob 插屏没有配置cha.chg");
					setEnabled(AdType.Banner, false);
				} else {
					getHandler().sendEmptyMessage(4);
				}
			}
		}
	}

	/**
	 * Builds the AdView, attaches its listener and adds it to the container. It does not request
	 * an ad; refreshBanner does that on message 3.
	 */
	private void createBanner(){
		bannerView = new AdView(ContextProvider.getContext());
		bannerView.setAdUnitId(bannerAdUnitId);	
		bannerView.setAdListener(new AdListener() {
			@Override
			public void onAdClicked() {
				super.onAdClicked();
				notifyClicked(AdType.Banner,"admob");
			}

			@Override
			public void onAdClosed() {
				Logger.log(getNetwork().GetName() + " Banner onAdClosed");
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				Logger.log(getNetwork().GetName() + " Banner onAdFailedToLoad : " + errorCode);
				notifyFailure(AdType.Banner, errorCode + "");
				notifyFailureCode(AdType.Banner, "admob", errorCode);
				if (errorCode == 2 || errorCode == 0 || errorCode == 3) {
					RetryInfo info= getFailureInfo(AdType.Banner);
					if(info.count<3) {
						// Banner retries wait 30 s instead of 60 s, with the same codes and the
						// same count limit as the other types.
						getHandler().sendEmptyMessageDelayed(3, 30000L);
					}
				}
			}

			@Override
			public void onAdLeftApplication() {
				Logger.log(getNetwork().GetName() + " Banner onAdLeftApplication");
			}

			@Override
			public void onAdOpened() {
				Logger.log(getNetwork().GetName() + " Banner onAdOpened");
				// Opening a banner is reported both as shown and as clicked.
				notifyShown(AdType.Banner,"admob");
				notifyClicked(AdType.Banner,"admob");
			}

			@Override
			public void onAdLoaded() {
				Logger.log(getNetwork().GetName() + " Banner onAdLoaded");
				notifyLoaded(AdType.Banner, "admob");
				// A loaded banner is also reported as done.
				notifyDone(AdType.Banner);
			}
		});

		// The view is 320 x 50 dp converted to pixels. At density 2.0 that is 640 x 100 px, and
		// the int cast drops any fraction.
		float dp = ContextProvider.getContext().getResources().getDisplayMetrics().density;
		FrameLayout.LayoutParams params=new FrameLayout.LayoutParams((int)(320*dp),(int)(50*dp));

		// bannerPos defaults to 9 when unset. A value that is not numeric makes Integer.parseInt
		// throw NumberFormatException.
		params.gravity=getGravity(Integer.parseInt(AdConfigStore.getConfigValue("bannerPos","9")));
		bannerView.setAdSize(AdSize.BANNER);
		bannerView.bringToFront();
		getContainer().addView(bannerView,params);
	}

	/**
	 * Reloads the existing interstitial only when the dispatcher's AD channel list is empty.
	 * Otherwise it posts message 1 again and checks every 10 seconds. If the lookup throws, the
	 * exception is logged and the ad loads directly. It does nothing when no interstitial has been
	 * built.
	 */
	private void requestInterstitial() {
		try {
			if (AdDispatcher.channelMap.get(AdType.AD).size() == 0) {
				if (interstitialAd != null) {
					AdRequest adRequest = new AdRequest.Builder().build();
					interstitialAd.loadAd(adRequest);
				}
			} else {
				getHandler().sendEmptyMessageDelayed(1, 10000L);
			}
		} catch (Exception ex) {
			Logger.logException(ex);
			if (interstitialAd != null) {
				AdRequest adRequest = new AdRequest.Builder().build();
				interstitialAd.loadAd(adRequest);
			}
		}
	}

	/**
	 * Uses the same pattern as requestInterstitial, checking the Video list and posting message 2
	 * again.
	 */
	private void requestRewardedVideo() {
		try {
			if (AdDispatcher.channelMap.get(AdType.Video).size() == 0) {
				if (rewardedVideoAd != null) {
					AdRequest adRequest = new AdRequest.Builder().build();
					rewardedVideoAd.loadAd(videoAdUnitId, adRequest);
				}
			} else {
				getHandler().sendEmptyMessageDelayed(2, 10000L);
			}
		} catch (Exception ex) {
			Logger.logException(ex);
			if (rewardedVideoAd != null) {
				AdRequest adRequest = new AdRequest.Builder().build();
				rewardedVideoAd.loadAd(videoAdUnitId, adRequest);
			}
		}
	}

	@Override
	public void showVideo(int hour) {
		super.showVideo(hour);
		recordRequest(1, AdType.Video, "admob");
		if (rewardedVideoAd.isLoaded()) {
			rewardedVideoAd.show();
		}
	}

	@Override
	public void showInterstitial(int hour) {
		super.showInterstitial(hour);
		recordRequest(1, AdType.AD, "admob");
		if(interstitialAd.isLoaded()) {
			interstitialAd.show();
		}
	}

	@Override
	public void showBanner(int hour) {
		super.showBanner(hour);
		recordRequest(1,AdType.Banner,"admob");
		if(bannerView==null){
			loadBanner();
		}
		getHandler().sendEmptyMessageDelayed(3,10);
	}

	@Override
	public void destroy() {
		super.destroy();
		// Nulling the view and clearing the unit id lets a later showBanner rebuild it through
		// loadBanner.
		if (bannerView != null) {
			bannerView.destroy();
			bannerView=null;
			bannerAdUnitId="";
		}
	}

	/**
	 * Loads a new ad into the existing view. It runs for the first load, for retries and on every
	 * showBanner.
	 */
	private void refreshBanner(){
		AdRequest request=new AdRequest.Builder().build();
		bannerView.loadAd(request);
	}

	@Override
	public AdChannel getNetwork() {
		return AdChannel.admob;
	}

	@Override
	public boolean isSupportedType(AdType type) {
		switch (type) {
			case AD:
			case Video:
			case Banner:
				return true;
		}
		return false;
	}

	@Override
	public boolean isReady(AdType type) {
		switch (type) {
			case AD:
				return !"".equals(interstitialAdUnitId) && !isCapped(type) && interstitialAd != null && interstitialAd.isLoaded();
			case Video:
				return !"".equals(videoAdUnitId) && !isCapped(type) && rewardedVideoAd != null && rewardedVideoAd.isLoaded();
			case Banner:
				return !"".equals(bannerAdUnitId) && !isCapped(type);
		}
		return false;
	}

	/**
	 * Created on first use by getHandler.
	 */
	private Handler handler = null;
	private AdView bannerView=null;

	/**
	 * Message codes are 1 requestInterstitial, 2 requestRewardedVideo, 3 refreshBanner, 4
	 * createBanner and 5 loadInterstitial. The handler is bound to the main looper, so this work
	 * runs on the main thread whichever thread posted it. The switch runs before the default
	 * dispatchMessage.
	 */
	private Handler getHandler() {
		if (handler == null) {
			handler = new Handler(Looper.getMainLooper()) {
				@Override
				public void dispatchMessage(Message msg) {
					switch (msg.what) {
						case 1:
							requestInterstitial();
							break;
						case 2:
							requestRewardedVideo();
							break;
						case 3:
							refreshBanner();
							break;
						case 4:
							createBanner();
							break;
						case 5:
							loadInterstitial();
							break;
					}
					super.dispatchMessage(msg);
				}
			};
		}
		return handler;
	}
}
