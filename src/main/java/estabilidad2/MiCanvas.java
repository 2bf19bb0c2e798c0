package estabilidad2;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Polygon;

/**
 * Draws the hanging charged balls and their potential-energy curve, using an off-screen image in
 * update.
 */
public class MiCanvas extends Canvas{
	int wAncho,wAlto;					//ancho y alto de la ventana
	int cAlto,cAncho;				//Tamaño de alto y de anchura de un carácter
	int orgX,orgY;						//Coordenadas del origen
	double escalaX,escalaY;				//escalas del gráfico
	double escala;						//Relación entre pixeles y la longitud del dispositivo
	double q=13e-9;						//Carga eléctrica en culombios
	final double d=1.0;					//Longitud del hilo
	final double x0=0.2;				//Separación entre las cargas fijas
	final double m=0.001;				//Masa de las bolitas en kg
	double angulo=0;					//Valor de theta
	double[] x=new double[2];			//Valor de las posiciones de las bolitas
	Polygon pol=new Polygon();			//Polilínea con la curva
    Image imag;
    Graphics gBuffer;
    Dimension dim;

	public MiCanvas(){
		super();
		setBackground(Color.white);
    	}

	//Se calculan las distancias en píxel
	void origenEscalas(Graphics g){
		wAncho=getSize().width;
		wAlto=getSize().height;
		cAlto=g.getFontMetrics().getHeight();
		cAncho=g.getFontMetrics().stringWidth("0");

		//Distancia vertical al origen
		orgY=wAlto/3;
		// With orgY/4 per unit, the Y ticks from +4 to -8 reach from the top (0) to the bottom
		// (orgY+8*orgY/4=wAlto).
		escalaY=orgY/4.0;

		//Distancia horizontal al origen y escala horizontal
		//Se calcula la escala del dibujo y la distancia al origen
		//6 caracteres a un lado y un cAncho a otro
		escala=(wAlto-2*cAncho)/d;
		// The device starts at 2*cAncho and spans x0*escala, so the graph origin sits to its
		// right.
		orgX=6*cAncho+(int)(x0*escala);
		escalaX=(wAncho-orgX-cAncho)/30.0;
	}

    //Pone el nuevo valor de la carga y calcula las posiciones de equilibrio
    void setNuevo(double carga){
		int j=0;
		q=carga*1e-9;
		double c=2*9e9*q*q*d/(m*9.8);
		double R,Q,temp,A,teta;
		double[] raiz=new double[3];
		// -1 marks unused roots, so the (0, x0] filter below rejects them.
		raiz[2]=raiz[1]=raiz[0]=-1;	//Valores por defecto
		x[1]=x[0]=0;				//Valores por defecto
		// This is the Cardano form of x^3 - x0*x^2 + c = 0, which is f(x)=0 multiplied through by
		// 2*x^2 with d=1.
		R=(-2*x0*x0*x0+27*c)/54;
		Q=(x0*x0)/9;

		//Si R^2 es mayor que Q^3 habrá que levantar R^2-Q^3 a la potencia 1/2
        //y R a la potencia 1/3
        if (R*R>=Q*Q*Q){
			temp=Math.abs(R)+Math.sqrt(R*R-Q*Q*Q);
			A=Math.pow(temp,1.0/3.0);
			raiz[0]=A+Q/A+x0/3.0;
			}
		else{
			teta=Math.acos(R/(Math.sqrt(Q*Q*Q)));
			raiz[0]=-2*Math.sqrt(Q)*Math.cos(teta/3)+x0/3.0;
			raiz[1]=-2*Math.sqrt(Q)*Math.cos((teta+2*Math.PI)/3)+x0/3.0;
			raiz[2]=-2*Math.sqrt(Q)*Math.cos((teta-2*Math.PI)/3)+x0/3.0;
			};

		//Comprobamos si alguno de los valores está entre "0" y "x0"
		for (int i=0;i<raiz.length;i++){
			// The roots sum to x0 and multiply to -c, so for nonzero charge one root is negative
			// and at most two reach x.
			if (raiz[i]>0 && raiz[i] <=x0) {
				x[j]=raiz[i];
				j++;
				}
			};

		//En función de los dos posibles valores de las x de equilibrio de las bolitas
		//se calcula cuál de ellos tiene la energía mínima.
		//Una vez calculado se obtiene el ángulo de inclinación que se corresponde
		//con ese valor.
		double e1,e2;
		// The lower-energy root wins. Each ball then sits (x0-x)/2 inward, which gives the wire
		// angle.
		e1= ePotencial(x[0]);
		e2= ePotencial(x[1]);
		if (e1>e2)
		  angulo=Math.asin(((x0-x[1])/2.)/d);
	    else
		  angulo=Math.asin(((x0-x[0])/2.)/d);

		//Dibujamos la nueva gráfica de la energía
		curva();
        repaint();
		}

	//Se define el cálculo de la curva para las energías potenciales
    //Se adicionan los puntos a una Polilínea
	void curva(){
		int x1,y1;
		pol.npoints=0;
		// x runs in cm from 1, avoiding the 1/x pole at 0, to just under 30, while ePotencial
		// takes metres.
		for (double x=1;x<30;x+=0.1){
			x1=orgX+(int)(x*escalaX);
			y1=orgY-(int)(ePotencial(x/100)*escalaY);
			pol.addPoint(x1,y1);					//Añadimos el punto a la polilínea
			}
		}

	//Se calcula el valor de la energía potencial
	double ePotencial(double x){
		double ang=Math.asin(((x0-x)/2.)/d);
		double y=-9e9*q*q/x+m*9.8*2*(1-Math.cos(ang));
		// The result is in units of 1e-5 J, matching the Y ticks -8..4.
		return y*100000;
		}

	//Se calcula el valor de F(x)
    //F(x)=k*q*q/(m*g*x*x)-((x0-x)/2)/Math.sqrt(d*d-((x0-x)/2)*((x0-x)/2))
    //En este caso se aplica esta función como directamente derivada del potencial
    //F(x)=k*q*q/(m*g*x*x)-(x0-x)/2
	double f(double x){
		return 9e9*q*q/(m*9.8*x*x)-(x0-x)/2;
		}


	//Se dibuja el dispositivo: las cargas fijas, los hilos y las bolitas
	void dispositivo(Graphics g){
		g.setColor(Color.black);
		g.fillOval(2*cAncho-cAncho/2,cAncho-cAncho/2,cAncho,cAncho);
		int x1=2*cAncho+(int)(x0*escala);
		g.fillOval(x1-cAncho/2,cAncho-cAncho/2,cAncho,cAncho);
		x1=2*cAncho+(int)(d*Math.sin(angulo)*escala);
		int y1=cAncho+(int)(d*Math.cos(angulo)*escala);
		g.drawLine(2*cAncho,cAncho,x1,y1);
		g.setColor(Color.red);
		g.fillOval(x1-cAncho,y1-cAncho,2*cAncho, 2*cAncho);
		x1=2*cAncho+(int)((x0-d*Math.sin(angulo))*escala);
		g.setColor(Color.blue);
		g.fillOval(x1-cAncho,y1-cAncho,2*cAncho, 2*cAncho);
		g.setColor(Color.black);
		g.drawLine(2*cAncho+(int)(x0*escala),cAncho,x1,y1);
		}

	//Se dibujan los ejes y la curva de las energías potenciales
	void grafica(Graphics g){
		//Eje X
		int x1,y1;
		String str;
		g.setColor(Color.black);
		g.drawLine(orgX,orgY,wAncho,orgY);
		g.drawString("X",wAncho-cAncho,orgY-2);
		for (int i=0;i<=30;i+=5){
			x1=orgX+(int)(i*escalaX);
			g.drawLine(x1,orgY+cAncho,x1,orgY);
			str=String.valueOf(i);
			g.drawString(str,x1-g.getFontMetrics().stringWidth(str)/2,orgY+cAlto);
			for (int j=1;j<5;j++){
				x1=orgX+(int)((i+j)*escalaX);
				g.drawLine(x1,orgY+cAncho/2,x1,orgY);
			}
		}
		//Eje Y
		g.drawLine(orgX,0,orgX,wAlto);
		g.drawString("Ep",orgX+cAncho,cAlto);

		for (int i=-8;i<=4;i+=2){
			y1=orgY-(int)(escalaY*i);
			str=String.valueOf(i);
			g.drawLine(orgX,y1,orgX-cAncho,y1);
			g.drawString(str,orgX-g.getFontMetrics().stringWidth(str)-cAncho,y1+cAlto/2);
			y1=orgY-(int)(escalaY*(i+1));
			g.drawLine(orgX-cAncho/2,y1,orgX,y1);
		}

		g.setColor(Color.blue);
		g.drawPolyline(pol.xpoints,pol.ypoints,pol.npoints);

		int j=0;
		//Primera posición de equilibrio
		//Se dibuja el valor y se rellena la gráfica hasta la línea
		x1=orgX+(int)(x[j]*escalaX*100);
		y1=orgY-(int)(ePotencial(x[j])*escalaY);
		g.setColor(Color.red);
		g.fillOval(x1-2,y1-2,4,4);
		g.setColor(Color.black);
		if (x[j]>0){
			// Converts metres to cm with one decimal: 0.1234 m gives 123.4, rounded to 123, shown
			// as 12.3.
			str=String.valueOf((double)Math.round(x[j]*1000)/10);
			g.drawString(str,x1+2,orgY-2);
			int y2=y1;
			// Draws dashes every cAncho toward the axis; the do-while draws one dash even when the
			// point is on the axis.
			if (y1<orgY){
				do{
					g.drawLine(x1,y2,x1,y2+cAncho/2);
					y2+=cAncho;
					}while (y2<orgY);
			}else
			{
				do{
					g.drawLine(x1,y2,x1,y2-cAncho/2);
					y2-=cAncho;
					}while (y2>orgY);
			;}
		//Segunda posición de equilibrio
		};
		j=1;
		//Se dibuja el valor y se rellena la gráfica hasta la línea
		x1=orgX+(int)(x[j]*escalaX*100);
		y1=orgY-(int)(ePotencial(x[j])*escalaY);
		g.setColor(Color.red);
		g.fillOval(x1-2,y1-2,4,4);
		g.setColor(Color.black);
		if (x[j]>0){
			str=String.valueOf((double)Math.round(x[j]*1000)/10);
			g.drawString(str,x1+2,orgY-2);
			int y2=y1;
			if (y1<orgY){
				do{
					g.drawLine(x1,y2,x1,y2+cAncho/2);
					y2+=cAncho;
					}while (y2<orgY);
			}else
			{
				do{
					g.drawLine(x1,y2,x1,y2-cAncho/2);
					y2-=cAncho;
					}while (y2>orgY);
			};
		}

	    }

	  /**
	   * Scales are set only here; update and curva use the last ones, which are zero before the
	   * first paint.
	   */
	  public void paint(Graphics g){
		origenEscalas(g);
		dispositivo(g);
		grafica(g);
		}

	   public void update(Graphics g) {
		Dimension d = getSize();
		// dim is null only while gBuffer is, so the short-circuit never dereferences it; the
		// buffer is rebuilt on resize.
		if(gBuffer == null || d.width != dim.width ||
		d.height != dim.height) {
			dim = d;
			imag = createImage(d.width, d.height);
			gBuffer = imag.getGraphics();
			}
		gBuffer.setColor(getBackground());
		gBuffer.fillRect(0, 0, d.width, d.height);
		dispositivo(gBuffer);
		grafica(gBuffer);
		g.drawImage(imag,0,0,null);
		}
	}
