/*
 * Frame renderer for the sphere wallpaper, used by both the activity preview and the wallpaper
 * engine, each with its own SphereState. onSurfaceChanged makes a GlObject for the new size and,
 * the first time, reads preferences and builds the scene. onDrawFrame then renders and draws that
 * scene and caps the frame rate. updateSettings rereads preferences later and rebuilds the model
 * texture and shape, or moves the camera, only for values that changed. Scene, shapes, zoom and
 * world size live in the SphereState, and textures are shared by name through the TextureCache as
 * "back" and "model".
 */
package com.fensadex.wallpapers.base.render;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.util.Log;

import com.engine.gl.Color;
import com.engine.gl.GlContext;
import com.engine.gl.GlObject;
import com.engine.gl.SceneNode;
import com.engine.gl.Scene;
import com.engine.gl.Shape;
import com.engine.gl.Texture;
import com.engine.gl.TextureCache;
import com.engine.gl.Vector3;
import com.engine.gl.util.GlUtils;
import com.engine.gl.util.TextureUtils;
import com.fensadex.wallpapers.base.palette.ColorPalette;
import com.fensadex.wallpapers.base.shapes.CubeShape;
import com.fensadex.wallpapers.base.shapes.PlaneShape;
import com.fensadex.wallpapers.base.shapes.SphereShape;
import com.fensadex.wallpapers.base.utils.FrameRenderer;
import com.fensadex.wallpapers.base.views.TiltSensor;
import com.fensadex.wallpapers.horroreye.R;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class SphereRenderer implements FrameRenderer {

	private Context context = null;
	public SphereState state = null;
	public GlObject glObject = null;
	public ColorTextures colorTextures = null;
	
	/**
	 * Set by WallpaperEngine after construction; the activity path leaves it unset.
	 */
	public TiltSensor tiltSensor;

	public SphereRenderer(Context context, SphereState _state) {
		this.context = context;
		this.state = _state;
		
		Log.d("3D", "SphereRenderer Constructor.");
		
		colorTextures = new ColorTextures(this);
		
        preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
	}
	
	public void setContext(Context context) {
	}
	
	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
	
	}
	
	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		Log.d("3D", "SphereRenderer onSurfaceChanged() event.");
		
		// The old GlObject is disposed before it is replaced, so its renderer is released. The
		// scene is built only when it is missing, so a later size change keeps the existing scene
		// and world size.
		if (glObject != null) {
			glObject.dispose();
		}
		glObject = new GlObject(gl, width, height);
		if (state.scene == null || state.modelShape == null) {
			readSettings();
			createWorld();
		}
	}
	
	private int frameCount = 0;
	private long fpsWindowStart = System.currentTimeMillis();
	/**
	 * Integer division gives 16 ms, so the cap is about 62 frames per second.
	 */
	private int frameInterval = 1000 / 60;
	private long frameStart;
	private long lastFrameEnd;
	
	@Override
	public void onDrawFrame(GL10 gl) {
		
		// Requires onSurfaceChanged to have run, since glObject and state.scene are created there.
		colorTextures.update();
		glObject.setColor(state.color);
		  
		state.scene.render(glObject);
		state.scene.draw(glObject);
		
		glObject.draw();
		
		 // Calcular los FPS
		  if (System.currentTimeMillis() - fpsWindowStart >= 1000) {
		   frameCount = 0;
		   fpsWindowStart = System.currentTimeMillis();
		  }
		  
		  frameCount++;
		  
		  // For Limit FPS.
		  frameStart = System.currentTimeMillis();
		  // Time since the previous frame ended, measured after drawing, so it includes this
		  // frame's work. E.g. a previous end at 1000 ms and now 1010 ms gives 10, so the thread
		  // sleeps 6 ms. On the first frame lastFrameEnd is 0, so there is no sleep.
		  long frameTime = frameStart - lastFrameEnd;
		  if (frameTime < frameInterval)
        { 
          try
          {
            Thread.sleep(frameInterval - frameTime);
          }
          catch (InterruptedException e)
          {
          }
        } 
	  	  lastFrameEnd = System.currentTimeMillis();
	}
	
	/**
	 * Builds the scene only once a GlObject exists, since the world size depends on its
	 * dimensions. It adds a background shape textured "back" and a first sphere model, and takes
	 * the margin from that sphere. setupModel then replaces the model with the configured shape
	 * before the camera is placed.
	 */
	public void createWorld() {
		if (glObject != null) {
			Log.d("3D", "Regenerate World...");
			
			 // Crear el mundo grafico.
			  state.scene = new Scene();
			  state.scene.setAmbientLight(50, 50, 50);
			  
			  state.worldNode = new SceneNode(state.scene);
			  state.worldNode.translate(250.0f, 250.0f, 250.0f);
			  
			  // The background bitmap is resized to 512 x 512 and cached once; later rebuilds
			  // reuse the cached texture.
			  if (!TextureCache.getInstance().contains("back"))
					TextureCache.getInstance().add("back", new Texture(TextureUtils.resize(TextureUtils.toBitmap(context.getResources().getDrawable(R.drawable.background)), 512, 512)));
			  	
			  // Crear el fondo 3D.
			  state.backgroundShape = Shape.create(8, 10.0f);
			  state.backgroundShape.setTexture("back");
				state.backgroundShape.translate(0.0f, 0.0f, 35.0f);	
		  
			  // Insertar el objeto 3D en el mundo.
			  state.scene.addObject(state.backgroundShape);
			  
			  loadModelTexture();
	
			  // 3D Shape.
			  state.modelShape = createShape("sphere", 4);
			  
				state.modelShape.setTexture("model");
				state.modelShape.build();
				state.modelShape.strip();
				state.modelShape.translate(23.64f, -0.0f, 3.0f);
				
			  state.modelShape.addToScene(state.scene);
		  
			  float[] bounds = state.modelShape.getMesh().getBoundingBox();
			  
			  // Half the gap between the first two bounding-box values; updateWorldSize subtracts
			  // it from the world size to get bounds.
			  state.margin = Math.abs(bounds[1] - bounds[0]) / 2;
			  
			  updateWorldSize();
			  
			  setupModel();

			  // Configurar la cámara.
			  GlContext camera = state.scene.getCamera();
			  // Moves the camera by zoom * 3.6, e.g. 223.2 for the default zoom 62. updateSettings
			  // later moves it by the difference, so the total stays zoom * 3.6.
			  camera.move(2, state.zoom * 3.6f);
			  camera.setFovLimits(0.3f, 1.5f);
			  camera.setFov(0.3f);

			  // The world node, already moved by 250 on each axis, is shifted by the model centre
			  // with z lowered by 50.
			  Vector3 off = new Vector3();
			  off.assign(state.modelShape.getCenter());
			  off.z -= 50;
			  
			  state.worldNode.translate(off);
			  
			  Log.i("3D", "World created!");
		}
	}
	
	public SharedPreferences preferences = null;
	
	private com.fensadex.wallpapers.base.shapes.Shape createShape(String shapeName, int scale) {
		// Every shape but a cube is forced to scale 4, so only a cube uses the caller's 16; an
		// unknown name returns null.
		if (!shapeName.equals("cube")) {
			scale = 4;
		}
		com.fensadex.wallpapers.base.shapes.Shape shape = null;
		if (shapeName.equals("sphere")) {
			shape = new SphereShape(scale, context);
		} else if (shapeName.equals("plane")) {
			shape = new PlaneShape(scale);
		} else if (shapeName.equals("cube")) {
			shape = new CubeShape(scale);
		}
		return shape;
	}
	
	private void loadModelTexture() {
		// HD loads the picture at 1024 x 512, otherwise at 512 x 256.
		int pictureSize = 512;
		int textureHeight;
		if (!state.hd) {
			textureHeight = 256;
		} else {
			pictureSize = 1024;
			textureHeight = 512;
		}

		Bitmap modelBitmap = TextureUtils.resize(TextureUtils.toBitmap(context.getResources().getDrawable(state.textureResId)), pictureSize, textureHeight);

		Texture texture = new Texture(modelBitmap);
		// Replacing an existing "model" entry lets a texture or quality change keep the name the
		// shapes refer to.
		if (TextureCache.getInstance().contains("model")) {
			TextureCache.getInstance().replace("model", texture);
		} else {
			TextureCache.getInstance().add("model", texture);
		}
	  
		TextureCache.getInstance().flush();
		GlUtils.refresh();
	}

	private void setupModel() {
		// The scene is emptied and only the background is added back, so the model can be rebuilt
		// at any time without duplicates.
		state.scene.removeAll();
		if (state.backgroundShape != null) {
			state.scene.addObject(state.backgroundShape);
		}

		state.modelShape = createShape(state.shapeName, 16);
		state.modelShape.setTexture("model");
		state.modelShape.setVisible(true);
		state.modelShape.setColor(new Color(120, 120, 120));
		state.modelShape.setRotation(0);
		state.modelShape.build();
		state.modelShape.strip();
		state.modelShape.translate(23.64f, -0.0f, 3.0f);
			
		state.modelShape.addToScene(state.scene);
		
		if (state.transparency) {
			state.scene.setAmbientLight(80, 80, 80);
			state.modelShape.setTransparency(8);
		} else {
			state.scene.setAmbientLight(50, 50, 50);
			state.modelShape.setOpacityMode(-1);
		}
	}
	
	private void updateWorldSize() {
		int width = glObject.getWidth();
		int height = glObject.getHeight();
		
		// Initiate world measures.
        if (width < height) {
        	state.worldWidth = state.zoom / 1.9f;
        	state.worldHeight = state.worldWidth * ((float) height / width);
        } else {
        	state.worldHeight = state.zoom / 1.9f;
        	state.worldWidth = state.worldHeight * ((float) width / height);
        }
    
		Log.i("3D", "Frame Buffer size: " + width + " x " + height);

        Log.i("3D", "World size : " + state.worldWidth + " x " + state.worldHeight);
		
		state.bounds = new Vector3(state.worldWidth - state.margin, state.worldHeight - state.margin, 0.0f);
	}
	
	public void release() {
		if (glObject != null) {
			glObject.dispose();
		}
	}
	
	/**
	 * Loads every setting into state without touching the scene; used before the first build.
	 */
	public void readSettings() {
		Log.d("3D", "ONLY Read Settings...");
		  
		  String color = preferences.getString("color", "Black");
		  String texture = preferences.getString("texture", "picture1");
		  
		  state.color = ColorPalette.parseColor(color);
		  state.fixed = preferences.getBoolean("fixed", true);
		  state.turn = preferences.getInt("turn", 3);
		  state.on = preferences.getBoolean("on", false);
		  state.shapeName = preferences.getString("shape", "sphere");
		  state.transparency = preferences.getBoolean("transparency", false);
		  // Any texture name that contains "transparent" turns transparency on even when the
		  // preference is off.
		  state.transparency |= texture.indexOf("transparent") != -1;
		  // The stored zoom is inverted: the default 16 gives 62, and a higher preference gives a
		  // smaller zoom.
		  state.zoom = (78 - preferences.getInt("zoom", 16));
		  state.hd = preferences.getBoolean("hd", true);
		  state.textureResId = ColorPalette.textureResource(texture);
	}
	
	public void updateSettings() {
		  if (preferences != null) {
			  Log.d("3D", "Read Settings...");

			  // Before the world exists, the values are only stored, since onSurfaceChanged builds
			  // from them.
			  if (state.scene == null || state.modelShape == null) {
				  readSettings();
				  return;
			  }
			  
			  String color = preferences.getString("color", "Black");
			  String texture = preferences.getString("texture", "picture1");
			  
			  String shapeName = preferences.getString("shape", "sphere");
			  
			  state.color = ColorPalette.parseColor(color);
			  state.fixed = preferences.getBoolean("fixed", true);
			  state.turn = preferences.getInt("turn", 3);
			  state.on = preferences.getBoolean("on", false);
			  boolean transparency = preferences.getBoolean("transparency", false);
			  transparency |= texture.indexOf("transparent") != -1;
			  int zoom = (78 - preferences.getInt("zoom", 16));
			  boolean hd = preferences.getBoolean("hd", true);
			  int textureResId = ColorPalette.textureResource(texture);
			  
			  // Colour, fixed, turn and on are taken over every time. The model is rebuilt only
			  // when transparency, shape, quality or texture differ from the stored state.
			  if ((state.transparency != transparency) ||
					  !shapeName.equals(state.shapeName) ||
					  hd != state.hd ||
					  state.textureResId != textureResId) {
				  Log.d("3D", "Change Transparency...");
				  
				  state.transparency = transparency;
				  state.shapeName = shapeName;
				  state.hd = hd;
				  state.textureResId = textureResId;
				  
				  loadModelTexture();
				  setupModel();
			  }
			  
			  // state.zoom is compared as an int, and the camera moves by the difference. E.g.
			  // going from 62 to 58 moves it by -14.4, which keeps its total offset at zoom * 3.6
			  // before the new world size is computed.
			  if (zoom != (int) state.zoom) {
				  Log.d("3D", "Change Camera Length...");
				  
				  colorTextures.reset();
				  
				  // Configurar la cámara.
				  GlContext camera = state.scene.getCamera();
				  Log.i("3D", "Camera MOVEOUT actual: " + state.zoom + " zoom: " + zoom);
				  camera.move(2, (zoom - state.zoom) * 3.6f);
				  state.zoom = zoom;
				  
				  updateWorldSize();
			  }
		  }
	}
}
