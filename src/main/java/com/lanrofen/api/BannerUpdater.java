package com.lanrofen.api;

/**
 * Periodic task for one AdsBanner: it requests more ads while fewer than 3 are held, then rotates.
 */
class BannerUpdater implements Runnable {

	final AdsBanner banner;
	
	
	BannerUpdater( AdsBanner banner ){
		this.banner = banner;
	}
	
	public void run() {
		
		//Load add by interval if webviews count < 3
		if(banner.bannerCount < 3){
			banner.loadAd();
		}

		
		//rotate even if no bnnr restrict interval
		banner.rotateBanner();
		
		
	}
	
}
