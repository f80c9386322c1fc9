/*
 * Single shared instance stands for a rightward swipe; constructor is private.
 */
package com.lanvonex.mobile.views;

final public class SwipeRight extends SwipeDirection{
   public static final SwipeRight INSTANCE = new SwipeRight();

   private SwipeRight(){
       super();
   }
}
