package codigo;

import br.ufsc.inf.leobr.cliente.Jogada;

/**
 * Posicao do tabuleiro, com linha e coluna de 1 a 8.
 */
public class Posicao implements Jogada {

	private static final long serialVersionUID = 5460712200985589059L;

	protected int linha, coluna;

	/**
	 * Peca na posicao, null se vazia.
	 */
	protected Peca peca = null;

	/**
	 * Metodo construtor.
	 * @param linha Linha, de 1 a 8.
	 * @param coluna Coluna, de 1 a 8.
	 */
	public Posicao(int linha, int coluna) {
		this.linha = linha;
		this.coluna = coluna;
	}

	public int getLinha() {
		return this.linha;
	}

	public int getColuna() {
		return this.coluna;
	}

	public void setPeca(Peca peca) {
		this.peca = peca;
	}

	public Peca getPeca() {
		return this.peca;
	}

	public void retirePeca() {
		this.peca = null;
	}

	public boolean temPeca() {
		return this.peca != null;
	}
}
