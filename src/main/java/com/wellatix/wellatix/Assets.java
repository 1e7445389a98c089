/*
 * Holds static game resources: the best score, kept in a private file, and the texture loaded from
 * an asset image. context must be set before loadScore or saveScore runs. LoadTexture needs a
 * current GL context and records the new texture name in textureId.
 */
package com.wellatix.wellatix;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import javax.microedition.khronos.opengles.GL10;

public class Assets {
	
	private GL10 gl;
	public static int textureId;
	public static AssetManager assets;
	public static int bestScore;
	public static Context context;

	public static void loadScore() {
	
		try{
			// A missing file is created empty and bestScore stays unchanged. An empty first line
			// reads as 0, while a non-numeric one throws NumberFormatException, which is not
			// caught here.
			File file = context.getFileStreamPath("Score");
			
			if(file.exists()){
				
				String FILENAME = "Score";
				
				FileInputStream fis = context.openFileInput(FILENAME);
	    		BufferedReader reader = new BufferedReader(new InputStreamReader(fis));
				
	    		String read;
	    		
				read  = reader.readLine();
				
				if(read == null || read.isEmpty()){
					read = "0";
				}
				
				bestScore = Integer.parseInt(read);
				
				fis.close();
				
			}else{
				file.createNewFile();
			}
		}catch(IOException e){
		
		}
		
	}
	public static void saveScore(){
		try{
			String FILENAME = "Score";
			String string = "" + bestScore;
			// MODE_PRIVATE replaces the file, so only the latest score is kept, as decimal text.
			FileOutputStream fos = context.openFileOutput(FILENAME, Context.MODE_PRIVATE);
			fos.write(string.getBytes());
			fos.close();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	public static void LoadTexture(String filename,GL10 gl,Context context){
		assets = context.getAssets();
		int textureid[] = new int[1];
		
		// Each call generates a new texture name and overwrites textureId.
		gl.glGenTextures(1,textureid,0);
		textureId = textureid[0];
		
		InputStream in = null;
		
		try{
			
			in = assets.open(filename);
			
			System.out.println(in.toString());
			
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			
			gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);
			
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
			

			// Nearest filtering keeps texels unblended when the texture is scaled.
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);	
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_NEAREST);

			gl.glBindTexture(GL10.GL_TEXTURE_2D, 0);

			// The pixels now live in the GL texture, so the bitmap can be freed.
			bitmap.recycle();
			
		}catch(IOException e){
			throw new RuntimeException("Couldn't load texture '" + filename +"'",e);
		}finally{
				if(in != null){
					try{
						in.close();
					}catch(IOException e){
						
					}
				}
		}
		
		
	}

}
