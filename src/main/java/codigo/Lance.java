package codigo;

import br.ufsc.inf.leobr.cliente.Jogada;

/**
 * Lance enviado pela rede: os dois tabuleiros de quem jogou.
 */
public class Lance implements Jogada {

	private static final long serialVersionUID = 5460712200985589059L;

	/**
	 * Tabuleiro de canos de quem jogou.
	 */
	protected Tabuleiro tab1;

	/**
	 * Tabuleiro de barras de quem jogou.
	 */
	protected Tabuleiro tab2;

	public Lance(Tabuleiro tab1, Tabuleiro tab2) {
		this.tab1 = tab1;
		this.tab2 = tab2;
	}

	public Tabuleiro getTab1() {
		return this.tab1;
	}

	public Tabuleiro getTab2() {
		return this.tab2;
	}
}
