/*
 * Lazily created singleton whose init sets up ScreenSize and then calls SecurityChecker's init,
 * prepare and check, in that order, the last two with the app context. It then returns true
 * without looking at any result from those calls.
 */
package com.igexin.push.config;

import com.igexin.push.core.ScreenSize;
import com.igexin.push.core.PushConstants;

public class StartupInitializer {
   private static StartupInitializer instance = null;

   private StartupInitializer() {
   }

   public static synchronized StartupInitializer getInstance() {
      if(instance == null) {
         instance = new StartupInitializer();
      }

      return instance;
   }

   public boolean init() {
      ScreenSize.init();
      SecurityChecker.init();
      SecurityChecker.prepare(PushConstants.appContext);
      SecurityChecker.check(PushConstants.appContext);
      return true;
   }
}
