/*
 * Contract for a game screen: update with elapsed time, then draw via OpenGL ES.
 */
package com.wellatix.wellatix;

import javax.microedition.khronos.opengles.GL10;

public interface Screen 
{
    public void update(Input input, float dt);
    public void draw(GL10 gl);
}
