/*
 * Applies IUtil.touchAlpha to CommentPopWindow's face button; it reads no extras, and its event
 * hooks are empty.
 */
package net.duohuo.magappx.common.activity;

import android.content.Context;

import net.duohuo.core.IProxy;

public class CommentPopWindow$$Proxy implements IProxy<CommentPopWindow>{
  @Override
  public void inject(Context context,CommentPopWindow target){
    net.duohuo.core.util.IUtil.touchAlpha(target.faceV);
  }
  @Override
  public void injectEvent(CommentPopWindow target){
  }
  @Override
  public void unInjectEvent(CommentPopWindow target){
  }
}
