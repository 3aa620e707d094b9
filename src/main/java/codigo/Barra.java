package codigo;

/**
 * Barra de tres posicoes: tipo 1 vertical, tipo 2 horizontal.
 */
public class Barra extends Peca {

	private static final long serialVersionUID = 5460712200985589059L;

	protected int linhaCentro, colunaCentro;

	/**
	 * Metodo construtor.
	 * @param tipo 1 vertical, 2 horizontal.
	 */
	public Barra(int tipo) {
		super(tipo);
	}

	public void setLinhaColunaCentro(int linha, int coluna) {
		this.linhaCentro = linha;
		this.colunaCentro = coluna;
	}

	public int getLinhaCentro() {
		return this.linhaCentro;
	}

	public int getColunaCentro() {
		return this.colunaCentro;
	}

	@Override
	public int getTamanho() {
		return 3;
	}

	/**
	 * A barra nunca deixa a agua sair.
	 * @return 0.
	 */
	@Override
	public int getSaiAgua() {
		return 0;
	}

	@Override
	public int getFim() {
		return 0;
	}
}
