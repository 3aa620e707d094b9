package codigo;

import br.ufsc.inf.leobr.cliente.exception.ArquivoMultiplayerException;
import br.ufsc.inf.leobr.cliente.exception.JahConectadoException;
import br.ufsc.inf.leobr.cliente.exception.NaoConectadoException;
import br.ufsc.inf.leobr.cliente.exception.NaoPossivelConectarException;

import interfaceGrafica.AtorJogador;

import quariVo.AtorQuariVo;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Liga a janela, os tabuleiros, o jogador local e a rede.
 */
public class Gerenciador {

	/**
	 * Jogador local.
	 */
	protected Jogador jogador;

	/**
	 * tab1: tabuleiro proprio, de canos. tab2: do adversario, de barras.
	 */
	protected Tabuleiro tab1, tab2;

	protected AtorJogador atorJogador;

	protected AtorQuariVo atorQuariVo;

	protected boolean emPartida = false;

	/**
	 * Metodo construtor.
	 */
	public Gerenciador() {
		this.jogador = new Jogador(1);
		this.tab1 = new Tabuleiro(1);
		this.tab2 = this.tab1.duplicar(2);
	}

	/**
	 * Inicia o programa.
	 * @param args Nao usados.
	 */
	public static void main(String[] args) {
		Gerenciador gerenciador = new Gerenciador();
		gerenciador.atorJogador = new AtorJogador(gerenciador);
		gerenciador.atorQuariVo = new AtorQuariVo(gerenciador);
		gerenciador.atorJogador.setVisible(true);
	}

	public Tabuleiro getTab(int id) {
		if (id == 1) {
			return this.tab1;
		}
		return this.tab2;
	}

	public JFrame getFrameAtorJogador() {
		return this.atorJogador;
	}

	public void conectar() {
		String servidor = JOptionPane.showInputDialog(this.atorJogador, "Endereço do servidor:", "localhost");
		if (servidor == null) {
			return;
		}
		try {
			this.atorQuariVo.conectar(this.atorJogador.getNomeJogador(), servidor);
			this.atorJogador.atualizarBotoesConectar();
		} catch (JahConectadoException e) {
			this.avisar("Você já está conectado.", "Já conectado");
			this.atorJogador.atualizarBotoesErroCliente();
		} catch (NaoPossivelConectarException | ArquivoMultiplayerException e) {
			this.avisar("Não foi possível conectar ao servidor " + servidor + ".", "Erro de conexão");
		}
	}

	public void desconectar() {
		try {
			this.atorQuariVo.desconectar();
			this.emPartida = false;
			this.atorJogador.atualizarBotoesDesconectar();
		} catch (NaoConectadoException e) {
			this.avisar("Você não está conectado.", "Não conectado");
		}
	}

	public void iniciarPartida() {
		try {
			this.atorQuariVo.iniciarPartidaRede();
		} catch (NaoConectadoException e) {
			this.avisar("Conecte-se antes de iniciar uma partida.", "Não conectado");
		}
	}

	/**
	 * Chamado quando o servidor inicia a partida.
	 * @param minhaVez Se este jogador comeca.
	 */
	public void iniciarPartidaRede(boolean minhaVez) {
		// o segundo tabuleiro e duplicado do primeiro para terem o mesmo inicio e fim
		this.tab1 = new Tabuleiro(1);
		this.tab2 = this.tab1.duplicar(2);
		this.atorJogador.setNomeJogador2(this.atorQuariVo.obterNomeP2());
		this.atorJogador.atualizarTabuleiros(this.tab1, this.tab2);
		this.atorJogador.liberarTabuleiros();
		this.emPartida = true;
	}

	public void selecionarCano(int tipo) {
		this.jogador.getSeletor(1).selecionaPeca(tipo);
	}

	public void selecionarBarra(int tipo) {
		this.jogador.getSeletor(2).selecionaPeca(tipo);
	}

	/**
	 * Getter da peca selecionada.
	 * @param idSeletor 1 canos, 2 barras.
	 * @return A peca selecionada.
	 */
	public Peca getPecaSelecionada(int idSeletor) {
		return this.jogador.getSeletor(idSeletor).getPecaSelecionada();
	}

	/**
	 * Coloca um cano no tabuleiro 1 ou uma barra no tabuleiro 2 e envia o lance.
	 */
	public void indicarCliqueTabuleiro(int linha, int coluna, int idTab) {
		if (!this.emPartida) {
			return;
		}
		if (!this.atorQuariVo.getMinhaVez()) {
			this.avisar("Aguarde sua vez para jogar.", "Não é sua vez!");
			return;
		}
		// uma peca nova a cada jogada, pois uma peca nao pode estar em dois lugares
		int resultado;
		if (idTab == 1) {
			resultado = this.tab1.inserePeca(new Cano(this.getPecaSelecionada(1).getTipo()), linha, coluna);
		}
		else {
			resultado = this.tab2.inserePeca(new Barra(this.getPecaSelecionada(2).getTipo()), linha, coluna);
		}
		if (resultado == 2) {
			this.avisar("Jogada não permitida.", "Jogada inválida");
			return;
		}
		this.atorJogador.atualizarTabuleiros(this.tab1, this.tab2);
		this.atorQuariVo.enviarJogada(this.tab1, this.tab2);
		if (this.tab1.checaCaminhoCompleto()) {
			this.emPartida = false;
			JOptionPane.showMessageDialog(this.atorJogador, "A água chegou ao fim. Você venceu!", "Fim de partida",
					JOptionPane.INFORMATION_MESSAGE);
		}
	}

	/**
	 * Recebe o lance do adversario: o tabuleiro de barras dele e o tabuleiro proprio.
	 * @param lance Lance recebido.
	 */
	public void receberLance(Lance lance) {
		this.tab1 = lance.getTab2();
		this.tab2 = lance.getTab1();
		this.atorJogador.atualizarTabuleiros(this.tab1, this.tab2);
		if (this.tab2.checaCaminhoCompleto()) {
			this.emPartida = false;
			JOptionPane.showMessageDialog(this.atorJogador, "A água do adversário chegou ao fim. Você perdeu!",
					"Fim de partida", JOptionPane.INFORMATION_MESSAGE);
		}
	}

	public void desconectarErroServidor() {
		this.emPartida = false;
		this.atorJogador.desconectarErroServidor();
	}

	private void avisar(String mensagem, String titulo) {
		JOptionPane.showMessageDialog(this.atorJogador, mensagem, titulo, JOptionPane.ERROR_MESSAGE);
	}
}
