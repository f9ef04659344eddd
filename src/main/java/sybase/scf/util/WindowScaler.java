package sybase.scf.util;

import java.awt.Dimension;
import java.awt.Window;

/**
 * Scales a viewer's size and offsets from a reference screen to the real one. Shared by all
 * viewers: each getStartX and getStartY call places the next viewer one scaled delta right of and
 * below the one before, back at the start offset when the viewer would leave the screen.
 */
public class WindowScaler {
  private int _screenWidth, _screenHeight, _width, _height;
  private int _startX, _startY, _deltaX, _deltaY, _x, _y;

  public WindowScaler(Window window, int baseScreenWidth, int baseScreenHeight,
    int baseWidth, int baseHeight, int baseX, int baseY, int baseDeltaX, int baseDeltaY) {
    Dimension screen = window.getToolkit().getScreenSize();
    _screenWidth = screen.width;
    _screenHeight = screen.height;
    _width = baseWidth * _screenWidth / baseScreenWidth;
    _height = baseHeight * _screenHeight / baseScreenHeight;
    _x = _startX = baseX * _screenWidth / baseScreenWidth;
    _y = _startY = baseY * _screenHeight / baseScreenHeight;
    _deltaX = baseDeltaX * _screenWidth / baseScreenWidth;
    _deltaY = baseDeltaY * _screenHeight / baseScreenHeight;
  }

  public synchronized int getStartX() {
    if (_x + _width > _screenWidth) _x = _startX;
    int x = _x;
    _x += _deltaX;
    return x;
  }

  public synchronized int getStartY() {
    if (_y + _height > _screenHeight) _y = _startY;
    int y = _y;
    _y += _deltaY;
    return y;
  }

  public int getWidth() {
    return _width;
  }

  public int getHeight() {
    return _height;
  }
}
