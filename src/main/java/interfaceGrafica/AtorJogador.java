/*
 * Builds the Swing window for one player of a two-board pipe game and passes each user action to a
 * Gerenciador. The constructor asks for a name; inicializar then loads the icons, builds two 8x8
 * button grids and the piece selectors, and wires them up. Control buttons go to this class's
 * actionPerformed, board cells to an ActionListenerTabuleiro, and selector buttons to an
 * ActionListenerPecas; these call back into indicarCliqueTabuleiro and the indicarCliqueSeletor
 * methods. The Gerenciador drives the view back through the button-state methods, setNomeJogador2
 * and atualizarTabuleiros, which rebuilds both grids from Tabuleiro objects.
 */
package interfaceGrafica;

import br.ufsc.inf.leobr.cliente.Jogada;

import codigo.Gerenciador;
import codigo.Peca;
import codigo.Tabuleiro;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Interface de usuario para o uso de um cliente
 * 
 */
public class AtorJogador extends JFrame implements ActionListener, Jogada {

	private static final long serialVersionUID = 5460712200985589059L;

	/**
	 * Receives every click and connection request from this window; the window keeps no game state
	 * of its own beyond what is drawn.
	 */
	private Gerenciador gerenciador;
	
	protected String nome, nomeP2;
	protected ActionListenerTabuleiro alt;
	protected ActionListenerPecas alp;
	protected JPanel tabuleiroCanos, tabuleiroBarras, opcaoCanos,opcaoBarras,controle,center;
	protected JButton conectar,desconectar,iniciarPartida;
	protected JLabel nomeJogador,nomeJogador2;
	/**
	 * Grid for board id 1, shown in tabuleiroCanos; tabuleiro2 is the grid for id 2 in
	 * tabuleiroBarras. Both are replaced by new arrays on every atualizaTab call, so any reference
	 * to an old array kept elsewhere no longer matches the screen.
	 */
	protected JButton[][] tabuleiro1;
	protected JButton[][] tabuleiro2;
	protected JButton canoTipo1,canoTipo2,canoTipo3,canoTipo4,canoTipo5,canoTipo6,BarraTipo1,BarraTipo2;
	protected ImageIcon vazia,cano1,cano10,cano2,cano20,cano3,cano30,cano4,cano40, cano5,cano50, cano6,cano60;
	protected Icon barra1,barra2;
	
	public AtorJogador(Gerenciador gerenciador) {
		this.gerenciador = gerenciador;	
		nome = "";
		// showInputDialog returns null when the dialog is cancelled, so both null and an empty
		// string fall back to the anonymous name below.
		nome = JOptionPane.showInputDialog(null, "Digite seu nome:", "Connect The Pipes", JOptionPane.QUESTION_MESSAGE);
		if (nome == null || nome.isEmpty()) {
			nome = "Jogador Anônimo";
		}
		nomeP2 = "jogador 2";
		// nome must be set before inicializar, because the first player label is built from it.
		inicializar();
	}

	private void inicializar() {
		// The listeners are created first because instanciarTabuleiro and the selector setup
		// attach them to buttons.
		alt = new ActionListenerTabuleiro(this);
		alp = new ActionListenerPecas(this);
		BorderLayout layout = new BorderLayout();
		this.getContentPane().setLayout(layout);
		GridLayout layoutPecas = new GridLayout(0,1);
		
		
		/** Insere imagens
		 * 
		 *  0 - Vazio
		 *  1 a 6 Canos
		 *  10 a 60 Canos com agua
		 *  7 barra tipo 1
		 *  8 barra tipo 2
		 *  
		 */
		vazia = new ImageIcon(this.getClass().getResource("images/empty.png"));
		cano1 = new ImageIcon(this.getClass().getResource("images/cano1.png"));
		cano10 = new ImageIcon(this.getClass().getResource("images/cano10.png"));
		cano2	= new ImageIcon(this.getClass().getResource("images/cano2.png"));
		cano20	= new ImageIcon(this.getClass().getResource("images/cano20.png"));
		cano3	= new ImageIcon(this.getClass().getResource("images/cano3.png"));
		cano30	= new ImageIcon(this.getClass().getResource("images/cano30.png"));
		cano4 = new ImageIcon(this.getClass().getResource("images/cano4.png"));
		cano40	= new ImageIcon(this.getClass().getResource("images/cano40.png"));
		cano5	= new ImageIcon(this.getClass().getResource("images/cano5.png"));
		cano50 = new ImageIcon(this.getClass().getResource("images/cano50.png"));
		cano6 = new ImageIcon(this.getClass().getResource("images/cano6.png"));
		cano60	= new ImageIcon(this.getClass().getResource("images/cano60.png"));
		barra1 = new ImageIcon(this.getClass().getResource("images/barra1.png"));		
		barra2 = new ImageIcon(this.getClass().getResource("images/barra2.png"));
		
		
		// instanciar Paneis
		tabuleiroCanos = new JPanel();
		tabuleiroBarras = new JPanel();
		opcaoCanos = new JPanel();
		opcaoBarras = new JPanel();
		controle = new JPanel();
		center = new JPanel();
		
		// Instanciando botoes utilizados na tela
		
		//canos
		canoTipo1 = new JButton(cano1);
		// The "<" text marks the selected piece; at start it sits on pipe type 1 and bar type 1,
		// and the indicarCliqueSeletor methods move it later.
		canoTipo1.setText("<");
		canoTipo2 = new JButton(cano2);
		canoTipo3 = new JButton(cano3);
		canoTipo4 = new JButton(cano4);
		canoTipo5 = new JButton(cano5);
		canoTipo6 = new JButton(cano6);
		BarraTipo1 = new JButton(barra1);
		BarraTipo1.setText("<");
		BarraTipo2 = new JButton(barra2);
		
		nomeJogador = new JLabel("Jogador 1: " + nome + "                              ");
		nomeJogador2 = new JLabel("                              Jogador 2: Nenhum adversário conectado.");
		// Criando botao conectar
		conectar = new JButton("Conectar");
		// string que pega evento gerado pelo botao
		conectar.setActionCommand("conectar");
		// adiciona listener ao botao
		conectar.addActionListener(this);
		
		// cria botao desconectar
		desconectar = new JButton("Desconectar");
		// String que contem dados do botao
		desconectar.setActionCommand("desconectar");
		// adicionando listen action aos botoes
		desconectar.addActionListener(this);
		// Começa desabilitado
		desconectar.setEnabled(false);
		
		// cria botao iniciar partida
		iniciarPartida = new JButton("Iniciar Partida");
		// Starts disabled and is enabled only by atualizarBotoesConectar or
		// atualizarBotoesErroCliente.
		iniciarPartida.setActionCommand("iniciarPartida");
		iniciarPartida.addActionListener(this);
		iniciarPartida.setEnabled(false);
		
		// Instanciando Tabuleiros
		tabuleiroCanos.setSize(448,448);
		// Must run after the icons are loaded and after alt exists, since every cell gets the
		// empty icon and the alt listener. The array passed in is not used: the method stores its
		// new grid in the matching field itself.
		instanciarTabuleiro(tabuleiroCanos,tabuleiro1,1);
		tabuleiroCanos.setLayout(new GridLayout(8,8));
		
		tabuleiroBarras.setSize(448,448);
		instanciarTabuleiro(tabuleiroBarras,tabuleiro2,2);
		tabuleiroBarras.setLayout(new GridLayout(8,8));
		
		// Instanciando locais para colocar peças
		opcaoCanos.setBackground(new Color(220,20,60));
		opcaoCanos.setPreferredSize(new Dimension(180,448));
		opcaoCanos.setBorder(BorderFactory.createTitledBorder("Canos"));
		
		/** Coloca botoes referentes aos canos */
		// tipo 1
		canoTipo1.setActionCommand("1");
		canoTipo1.addActionListener(alp);
		// tipo 2
		canoTipo2.setActionCommand("2");
		canoTipo2.addActionListener(alp);
		// tipo 3
		canoTipo3.setActionCommand("3");
		canoTipo3.addActionListener(alp);
		// tipo 4
		canoTipo4.setActionCommand("4");
		canoTipo4.addActionListener(alp);
		// tipo 5
		canoTipo5.setActionCommand("5");
		canoTipo5.addActionListener(alp);
		// tipo 6
		canoTipo6.setActionCommand("6");
		canoTipo6.addActionListener(alp);
		
		opcaoCanos.add(canoTipo1);
		opcaoCanos.add(canoTipo2);
		opcaoCanos.add(canoTipo3);
		opcaoCanos.add(canoTipo4);
		opcaoCanos.add(canoTipo5);
		opcaoCanos.add(canoTipo6);		
		opcaoCanos.setLayout(layoutPecas);
		
		opcaoBarras.setBackground(new Color(0,191,255));
		opcaoBarras.setPreferredSize(new Dimension(180,448));
		opcaoBarras.setBorder(BorderFactory.createTitledBorder("Barras"));
		BarraTipo1.setActionCommand("b1");
		BarraTipo1.addActionListener(alp);
		BarraTipo2.setActionCommand("b2");
		BarraTipo2.addActionListener(alp);
		opcaoBarras.add(BarraTipo1);
		opcaoBarras.add(BarraTipo2);
		opcaoBarras.setLayout(layoutPecas);
		
		// Centro da tela tera os peças e os tabuleiros
		center.setLayout(new FlowLayout());
		center.add(opcaoCanos);
		center.add(tabuleiroCanos);
		center.add(opcaoBarras);
		center.add(tabuleiroBarras);
		
		// da cor para o faixa de log-in e adiciona os botoes
		controle.setBackground(new Color(255,153,18));
		controle.setSize(1296,150);
		controle.add(nomeJogador);
		controle.add(conectar);
		controle.add(iniciarPartida);
		controle.add(desconectar);	
		controle.add(nomeJogador2);
		
		// seta caracteristicas finais da janela
		this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		this.setName("Connect The Pipes");
		this.setTitle("Connect The Pipes");
		this.setSize(1296,535);
		this.add(center, BorderLayout.CENTER);
		this.add(controle, BorderLayout.PAGE_START);
		
		// With a null argument the window is centred on the screen; the frame is not made visible
		// in this method.
		this.setLocationRelativeTo(null);
		this.setResizable(false);
	}

	// Seta e exibe nome do segundo jogador
	public void setNomeJogador2(String nome2){
		this.nomeP2 = nome2;
		nomeJogador2.setText(nomeP2);
	}
	
	/**
	 * Atualiza os tabuleiros dos dois jogadores. 
	 */
	public void atualizarTabuleiros(Tabuleiro t1, Tabuleiro t2) { 
		// Board id 1 is drawn in the pipes panel and id 2 in the bars panel, matching the ids
		// written into each cell's action command.
		atualizaTab(t1, tabuleiro1, tabuleiroCanos, 1);
		atualizaTab(t2, tabuleiro2, tabuleiroBarras, 2);
	}

	public void instanciarTabuleiro(JPanel painel, JButton[][] tabuleiro, int id){
		tabuleiro = new JButton[8][8];
		// guarda os botoes no campo do tabuleiro correspondente
		if (id == 1)
			tabuleiro1 = tabuleiro;
		else
			tabuleiro2 = tabuleiro;
		// Cells start disabled, so the boards ignore clicks until liberarTabuleiros enables them.
		for(int cont1 = 0; cont1 < 8; cont1 ++){
			for(int cont2 = 0; cont2 < 8; cont2 ++){
				tabuleiro[cont1][cont2] = new JButton(); 
				tabuleiro[cont1][cont2].setPreferredSize(new Dimension(56,56));
				
				tabuleiro[cont1][cont2].setName(cont1  + "x" + cont2);
				tabuleiro[cont1][cont2].setLocation(cont1, cont2);
				tabuleiro[cont1][cont2].setIcon(vazia);
				tabuleiro[cont1][cont2].setEnabled(false);
				// The command uses 1-based row, column and board id joined by "x". For example,
				// cell [0][7] of board 2 gets "1x8x2", which ActionListenerTabuleiro splits back
				// into 1, 8 and 2.
				tabuleiro[cont1][cont2].setActionCommand((cont1+1)+"x"+(cont2+1)+"x"+id);
				tabuleiro[cont1][cont2].addActionListener(alt);
				painel.add(tabuleiro[cont1][cont2]);
			}
		}
	}
	/**
	 * Enables all 64 cells of both grids. It uses whichever arrays the fields hold at the time, so
	 * it affects the grids shown after the latest rebuild.
	 */
	public void liberarTabuleiros(){
		liberarTabuleiro(tabuleiro1);
		liberarTabuleiro(tabuleiro2);

	}
	public void liberarTabuleiro(JButton[][] tabuleiro){
		for(int cont1 = 0; cont1 < 8; cont1 ++){
			for(int cont2 = 0; cont2 < 8; cont2 ++){
				tabuleiro[cont1][cont2].setEnabled(true);
			}
		}
	}
	
	/**
	 * Handles only the three control commands; any other command reaching this listener does
	 * nothing.
	 */
	@Override
	public void actionPerformed(ActionEvent botaoPressionado) {
		// String que contem os dados do botao
		String textoBotao = botaoPressionado.getActionCommand();
		
		// Se o usuario clicar em conectar, ativa jogador a tentar se conectar
		if (textoBotao.equals("conectar")) {
			this.gerenciador.conectar();
			
		// Caso clicar em desconectar, entao tira o jogador do servidor
		} else if (textoBotao.equals("desconectar")) {
			this.gerenciador.desconectar();
			
		// caso clicar em iniciar partida
		} else if(textoBotao.equals("iniciarPartida")){
			this.gerenciador.iniciarPartida();		
		} 
	}
	
	/**
	 * Back to the disconnected state: only Conectar can be clicked. desconectarErroServidor leaves
	 * the buttons in this same state.
	 */
	public void atualizarBotoesDesconectar() {
		this.desconectar.setEnabled(false);
		this.iniciarPartida.setEnabled(false);
		this.conectar.setEnabled(true);	
	}
	
	public void atualizarBotoesConectar() {
		this.conectar.setEnabled(false);
		this.iniciarPartida.setEnabled(true);
		this.desconectar.setEnabled(true);
	}
	
	/**
	 * Leaves the buttons exactly as atualizarBotoesConectar does, with the player treated as still
	 * connected.
	 */
	public void atualizarBotoesErroCliente() {
		this.desconectar.setEnabled(true);
		this.iniciarPartida.setEnabled(true);
		this.conectar.setEnabled(false);
	}
	
	public JFrame getFrame() {
		return this;
	}

	/**
	 * Row and column arrive here 1-based, as decoded from the cell's action command, and are
	 * passed on unchanged.
	 */
	public void indicarCliqueTabuleiro(int linha, int coluna, int idTab) {
		this.gerenciador.indicarCliqueTabuleiro(linha, coluna, idTab);
	}

	public void indicarCliqueSeletorCano(int id) {
		this.gerenciador.selecionarCano(id);
		
		// All markers are cleared first so that only one selector shows "<" afterwards.
		this.canoTipo1.setText("");
		this.canoTipo2.setText("");
		this.canoTipo3.setText("");
		this.canoTipo4.setText("");
		this.canoTipo5.setText("");
		this.canoTipo6.setText("");
		
		// The marker follows the type the gerenciador reports as selected for board 1, not the id
		// that was clicked. If that type is outside 1 to 6, no pipe button keeps a marker.
		int pecaSelecionada = this.gerenciador.getPecaSelecionada(1).getTipo();
		switch (pecaSelecionada) {
		case 1:
			this.canoTipo1.setText("<");
			break;
		case 2:
			this.canoTipo2.setText("<");
			break;
		case 3:
			this.canoTipo3.setText("<");
			break;
		case 4:
			this.canoTipo4.setText("<");
			break;
		case 5:
			this.canoTipo5.setText("<");
			break;
		case 6:
			this.canoTipo6.setText("<");
			break;
		default:
			break;
		}
		
		this.opcaoCanos.revalidate();
		this.opcaoCanos.repaint();
	}
	
	/**
	 * Works like indicarCliqueSeletorCano, but for the two bar buttons and the piece the
	 * gerenciador reports for board 2.
	 */
	public void indicarCliqueSeletorBarra(int id) {
		this.gerenciador.selecionarBarra(id);
	
		this.BarraTipo1.setText("");
		this.BarraTipo2.setText("");
		
		int pecaSelecionada = this.gerenciador.getPecaSelecionada(2).getTipo();
		switch (pecaSelecionada) {
		case 1:
			this.BarraTipo1.setText("<");
			break;
		case 2:
			this.BarraTipo2.setText("<");
			break;
		default:
			break;
		}
		
		this.opcaoBarras.revalidate();
		this.opcaoBarras.repaint();
	}

	public void desconectarErroServidor() {
		desconectar.setEnabled(false);
		iniciarPartida.setEnabled(false);
		conectar.setEnabled(true);
		
	}
	// atualiza o painel correspondente (painel) com a configuracao do tabuleiro novo (tab) 
	public void atualizaTab(Tabuleiro tab,JButton[][] tabInterface,JPanel painel,int id) {		
		// The panel is emptied and the grid is built again from scratch, not updated cell by cell.
		painel.removeAll();
		tabInterface = new JButton[8][8];
		// guarda os novos botoes no campo do tabuleiro correspondente
		if (id == 1)
			tabuleiro1 = tabInterface;
		else
			tabuleiro2 = tabInterface;
		// Each cell is reduced to a code before an icon is picked. Empty is 0. A size-1 piece of
		// type 1 to 6 gives its type, or type times 10 when getSaiAgua is non-zero (type 3 with
		// water gives 30). Any other size gives 7 for type 1, otherwise 8. A size-1 piece with a
		// type outside 1 to 6 stays at 0 and is drawn empty.
		for(int linha = 0; linha < 8; linha ++){
			for(int coluna = 0; coluna < 8; coluna ++){
				int valor = 0;
				if(tab.getPosicoes()[linha][coluna].temPeca()){
					Peca peca = tab.getPosicoes()[linha][coluna].getPeca();
					if(peca.getTamanho() == 1){
						int tipoPeca = peca.getTipo();
						if(tipoPeca == 1 || tipoPeca == 2 || tipoPeca == 3 || tipoPeca == 4|| tipoPeca == 5|| tipoPeca == 6)
							// se nao sai agua recebe tipoPeca
							if(peca.getSaiAgua() == 0)
								valor = tipoPeca;
							else
								valor = tipoPeca*10;
					}
					else{
						if(peca.getTipo() == 1)
							valor = 7;
						else
							valor = 8;
					}
				}	
				
				// The new buttons are not disabled here, unlike in instanciarTabuleiro, so a
				// JButton's default enabled state applies after each rebuild.
				tabInterface[linha][coluna] = new JButton(); 
				tabInterface[linha][coluna].setPreferredSize(new Dimension(56,56));
				tabInterface[linha][coluna].setName(linha  + "x" + coluna);
				tabInterface[linha][coluna].setLocation(linha, coluna);
				switch(valor){
					case(0):
						tabInterface[linha][coluna].setIcon(vazia);break;
					case(1):
						tabInterface[linha][coluna].setIcon(cano1);break;
					case(2):
						tabInterface[linha][coluna].setIcon(cano2);break;
					case(3):
						tabInterface[linha][coluna].setIcon(cano3);break;
					case(4):
						tabInterface[linha][coluna].setIcon(cano4);break;
					case(5):
						tabInterface[linha][coluna].setIcon(cano5);break;
					case(6):
						tabInterface[linha][coluna].setIcon(cano6);break;
					case(7):
						tabInterface[linha][coluna].setIcon(barra1);break;
					case(8):
						tabInterface[linha][coluna].setIcon(barra2);break;
					case(10):
						tabInterface[linha][coluna].setIcon(cano10);break;
					case(20):
						tabInterface[linha][coluna].setIcon(cano20);break;
					case(30):
						tabInterface[linha][coluna].setIcon(cano30);break;
					case(40):
						tabInterface[linha][coluna].setIcon(cano40);break;
					case(50):
						tabInterface[linha][coluna].setIcon(cano50);break;
					case(60):
						tabInterface[linha][coluna].setIcon(cano60);break;
				}
				// Same 1-based "linexcolumnxid" command as instanciarTabuleiro, so clicks on
				// rebuilt cells decode the same way.
				tabInterface[linha][coluna].setActionCommand((linha+1)+"x"+(coluna+1)+"x"+id);
				tabInterface[linha][coluna].addActionListener(alt);
				painel.add(tabInterface[linha][coluna]);
			}
		}
		// revalidate and repaint are needed because components were removed and added after the
		// panel was already laid out.
		painel.revalidate();
		painel.repaint();
	}
	public String getNomeJogador(){
		return nome;
	}
	
}
