package sybase.scf.go;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JComponent;

/**
 * A separator line drawn through the middle of its area: across it for line type 0, down it for
 * any other type. Line style 1 is etched: a highlight runs beside the line.
 */
public class GOLine extends JComponent {
  private int _lineType;
  private int _lineStyle;

  public void setLineType(int lineType) {
    _lineType = lineType;
    repaint();
  }

  public void setLineStyle(int lineStyle) {
    _lineStyle = lineStyle;
    repaint();
  }

  public Dimension getPreferredSize() {
    return new Dimension(2, 2);
  }

  protected void paintComponent(Graphics g) {
    boolean across = (_lineType == 0);
    int pos = across ? getHeight() / 2 : getWidth() / 2;
    g.setColor(getForeground());
    paintLine(g, across, pos);
    if (_lineStyle == 1) {
      g.setColor(Color.white);
      paintLine(g, across, pos + 1);
    }
  }

  private void paintLine(Graphics g, boolean across, int pos) {
    if (across)
      g.drawLine(0, pos, getWidth(), pos);
    else
      g.drawLine(pos, 0, pos, getHeight());
  }
}
