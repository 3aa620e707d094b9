package codigo;

import br.ufsc.inf.leobr.cliente.Jogada;

/**
 * Seletor de pecas: id 1 com os seis canos, id 2 com as duas barras.
 */
public class Seletor implements Jogada {

	private static final long serialVersionUID = 5460712200985589059L;

	protected int id;

	/**
	 * Numero do jogador dono do seletor.
	 */
	protected int jogador;

	/**
	 * Pecas em ordem de tipo.
	 */
	protected Peca[] pecas;

	protected Peca pecaSelecionada;

	/**
	 * Metodo construtor.
	 * @param id 1 canos, 2 barras.
	 * @param jogador Numero do jogador dono.
	 */
	public Seletor(int id, int jogador) {
		this.id = id;
		this.jogador = jogador;
		if (id == 1) {
			this.pecas = new Peca[6];
			for (int tipo = 1; tipo <= 6; tipo++) {
				this.pecas[tipo-1] = new Cano(tipo);
			}
		}
		else {
			this.pecas = new Peca[] {new Barra(1), new Barra(2)};
		}
		this.pecaSelecionada = this.pecas[0];
	}

	public int getID() {
		return this.id;
	}

	public Peca[] getPecas() {
		return this.pecas;
	}

	/**
	 * Seleciona a peca do tipo dado.
	 * @param tipo Tipo da peca.
	 */
	public void selecionaPeca(int tipo) {
		this.pecaSelecionada = this.pecas[tipo-1];
	}

	public Peca getPecaSelecionada() {
		return this.pecaSelecionada;
	}
}
