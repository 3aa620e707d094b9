package codigo;

/**
 * Cano que liga dois lados: 1 acima, 2 direita, 3 abaixo, 4 esquerda.
 */
public class Cano extends Peca {

	private static final long serialVersionUID = 5460712200985589059L;

	/**
	 * Lados ligados por cada tipo, do tipo 1 ao 6.
	 */
	private static final int[][] LADOS = {{1, 3}, {4, 2}, {4, 1}, {1, 2}, {4, 3}, {2, 3}};

	protected int lado1, lado2;

	/**
	 * Lado por onde sai a agua, 0 se nao sai.
	 */
	protected int saiAgua = 0;

	protected int fim = 0;

	/**
	 * Metodo construtor.
	 * @param tipo Tipo do cano, de 1 a 6.
	 */
	public Cano(int tipo) {
		super(tipo);
		this.lado1 = LADOS[tipo-1][0];
		this.lado2 = LADOS[tipo-1][1];
	}

	public int getLado1() {
		return this.lado1;
	}

	public int getLado2() {
		return this.lado2;
	}

	/**
	 * Getter do outro lado.
	 * @param lado Um dos lados do cano.
	 * @return O outro lado, ou 0 se lado nao e do cano.
	 */
	public int getOutroLado(int lado) {
		if (lado == this.lado1) {
			return this.lado2;
		}
		if (lado == this.lado2) {
			return this.lado1;
		}
		return 0;
	}

	/**
	 * A agua entra por um lado e sai pelo outro.
	 * @param lado Lado por onde entra a agua.
	 */
	public void entraAgua(int lado) {
		this.saiAgua = getOutroLado(lado);
	}

	/**
	 * Tira a agua do cano.
	 */
	public void zeraAgua() {
		this.saiAgua = 0;
	}

	@Override
	public int getTamanho() {
		return 1;
	}

	@Override
	public int getSaiAgua() {
		return this.saiAgua;
	}

	public void setFim(int fim) {
		this.fim = fim;
	}

	@Override
	public int getFim() {
		return this.fim;
	}
}
